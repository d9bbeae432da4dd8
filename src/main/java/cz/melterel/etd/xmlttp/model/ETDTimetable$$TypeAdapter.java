package cz.melterel.etd.xmlttp.model;

import app.compose.util.ComposeHelpers;

import xmlio.NamedItem;
import xmlio.ParseConfig;
import xmlio.Task;

import xmlbinding.XmlAttributeBinder;
import xmlbinding.XmlElementBinder;
import xmlbinding.XmlTypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This adapter reads an ETDTimetable from XML, taking the attributes first and then the child
 * elements. Binders are found by exact, case-sensitive name in the maps filled by the constructor.
 */
public class ETDTimetable$$TypeAdapter implements XmlTypeAdapter<ETDTimetable> {

  /**
   * Both maps are filled once in the constructor and are only read afterwards, during fromXml.
   */
  private Map<String, XmlAttributeBinder> attributeBinders = new HashMap<>();
  private Map<String, XmlElementBinder> childElementBinders = new HashMap<>();

  public ETDTimetable$$TypeAdapter() {
    attributeBinders.put("ValidityTo", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        // The untyped entry casts to ETDTimetable, so passing any other object raises
        // ClassCastException.
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        // The binder consumes the value with nextAttributeValue, just as skipAttribute does for
        // unknown names, so the reader moves on to the next attribute.
        object.setValidityTo(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("TrainRouter", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setTrainRouter(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("FormatRevision", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setFormatRevision(reader.nextAttributeValue());
      }
    });

    // This binder is registered under lower-case "bitmapDays", so an attribute spelled
    // "BitmapDays" on this element is treated as unknown.
    attributeBinders.put("bitmapDays", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setBitmapDays(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Publisher", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setPublisher(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("EndPoint", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setEndPoint(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("ReleaseDate", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setReleaseDate(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("RegularDeparture", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setRegularDeparture(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Revision", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setRevision(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Version", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setVersion(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("StartPoint", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setStartPoint(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("FormatVersion", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setFormatVersion(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("RegularArrival", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setRegularArrival(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("TRIdent", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setTRIdent(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("ValidityFrom", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) {
        object.setValidityFrom(reader.nextAttributeValue());
      }
    });

    childElementBinders.put("TTPList", new XmlElementBinder() {

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) throws IOException {
        // The child adapter is looked up in config.tikXml on every TTPList element rather than
        // cached here. It leaves the element open, and fromXml closes it after this returns.
        XmlTypeAdapter<TTPList> typeAdapter = config.tikXml.getTypeAdapter(TTPList.class);
        object.setTtpList(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

    childElementBinders.put("Pictograms", new XmlElementBinder() {

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) throws IOException {
        XmlTypeAdapter<Pictograms> typeAdapter = config.tikXml.getTypeAdapter(Pictograms.class);
        object.setPictograms(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

    childElementBinders.put("SharedAttributes", new XmlElementBinder() {

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) throws IOException {
        XmlTypeAdapter<SharedAttributes> typeAdapter = config.tikXml.getTypeAdapter(SharedAttributes.class);
        object.setSharedAttributes(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

    childElementBinders.put("Route", new XmlElementBinder() {

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) throws IOException {
        XmlTypeAdapter<Route> typeAdapter = config.tikXml.getTypeAdapter(Route.class);
        object.setRoute(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

    // The XML tag is "SPORecords", not the class name.
    childElementBinders.put("SPORecords", new XmlElementBinder() {

      public void fromXml(NamedItem reader, ParseConfig config, ETDTimetable object) throws IOException {
        XmlTypeAdapter<SpoRecords> typeAdapter = config.tikXml.getTypeAdapter(SpoRecords.class);
        object.setSpoRecords(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

  }

  @Override
  public ETDTimetable fromXml(NamedItem reader, ParseConfig config) throws IOException {
    // Every field starts null, and only names matched below set one.
    ETDTimetable etdTimetable = new ETDTimetable();

    while (reader.hasNextAttribute()) {
      String name = reader.nextAttributeName();
      XmlAttributeBinder attributeBinder = attributeBinders.get(name);
      if (attributeBinder != null) {
        attributeBinder.fromXml(reader, config, etdTimetable);
      } else {
        // Names starting with "xmlns" are skipped even in strict mode. Any other unknown attribute
        // throws in strict mode and aborts the whole read, and the partly filled object is
        // dropped.
        if (config.exceptionOnUnreadXml && !name.startsWith("xmlns")) {
          throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml attribute with the name '", name, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipAttribute();
        }
      }
    }

    while (true) {
      if (reader.isStartElement()) {
        // The child is entered before its name is read, and both the bound branch and the skipping
        // branch start from this state.
        reader.beginElement();
        String name = reader.nextElementName();
        XmlElementBinder childElementBinder = childElementBinders.get(name);
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, config, etdTimetable);
          // Only bound children are closed here, because their adapter leaves them open. Unknown
          // ones go to skipElement instead.
          reader.endElement();
        } else {
          if (config.exceptionOnUnreadXml) {
            throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml element with the tag name <", name, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
          } else {
            reader.skipElement();
          }
        }
      } else if (reader.isText()) {
        // Text directly inside the timetable is never mapped. Strict mode rejects it, and
        // otherwise it is dropped.
        if (config.exceptionOnUnreadXml) {
          throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipText();
        }
      } else {
        // Anything that is neither a start element nor text ends the loop, and the timetable
        // element itself is left open for the caller to close.
        break;
      }
    }

    return etdTimetable;
  }

  @Override
  public void toXml(Task writer, ParseConfig config, ETDTimetable object, String name) {
    if (object != null) {
      throw null;
    }
  }

}
