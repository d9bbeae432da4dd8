/*
 * Builds an ETDTimetable from one XML element by streaming it through an XmlReader. Attributes are
 * looked up by name in a table of attribute binders, and each binder reads one value into the
 * matching setter. Child elements are looked up in a second table, whose binders hand the element
 * to the type adapter that the TikXmlConfig returns for TTPList, Pictograms, SharedAttributes,
 * Route or SpoRecords. Both tables are filled in the constructor and are only read by fromXml.
 * Anything without a binder either raises an IOException or is skipped, depending on
 * config.exceptionOnUnreadXml(), and toXml writes nothing.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ETDTimetable$$TypeAdapter implements TypeAdapter<ETDTimetable> {

  /**
   * Keyed by the exact attribute name, so matching is case-sensitive; each key is registered once
   * in the constructor, and fromXml only reads the map.
   */
  private Map<String, AttributeBinder> attributeBinders = new HashMap<>();
  /**
   * Keyed by the child element's tag name; a child whose name is not a key here goes to the
   * unread-XML branch of fromXml.
   */
  private Map<String, ChildElementBinder> childElementBinders = new HashMap<>();

  /**
   * Fills both maps once; the anonymous binders have no fields of their own, so one adapter
   * instance can be reused for any number of timetables.
   */
  public ETDTimetable$$TypeAdapter() {
    // Each attribute binder has two overloads: the overridden Object one casts to ETDTimetable and
    // forwards to the typed one, which calls nextAttributeValue so the reader consumes the value
    // and moves on to the next attribute.
    attributeBinders.put("ValidityTo", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setValidityTo(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("TrainRouter", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setTrainRouter(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("FormatRevision", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setFormatRevision(reader.nextAttributeValue());
      }
    });

    // This key starts in lower case, unlike the other attribute names here; an attribute written
    // as BitmapDays on this element finds no binder and takes the unknown-attribute path.
    attributeBinders.put("bitmapDays", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setBitmapDays(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Publisher", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setPublisher(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("EndPoint", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setEndPoint(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("ReleaseDate", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setReleaseDate(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("RegularDeparture", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setRegularDeparture(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Revision", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setRevision(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Version", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setVersion(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("StartPoint", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setStartPoint(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("FormatVersion", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setFormatVersion(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("RegularArrival", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setRegularArrival(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("TRIdent", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setTRIdent(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("ValidityFrom", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((ETDTimetable) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        object.setValidityFrom(reader.nextAttributeValue());
      }
    });

    // Child binders ask the config for the nested type's adapter on every call, and that adapter
    // reads the child's attributes and content; if the same child tag appears twice, the setter
    // runs twice and the later object replaces the earlier one.
    childElementBinders.put("TTPList", new ChildElementBinder() {

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        TypeAdapter<TTPList> typeAdapter = config.getTypeAdapter(TTPList.class);
        object.setTtpList(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

    childElementBinders.put("Pictograms", new ChildElementBinder() {

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        TypeAdapter<Pictograms> typeAdapter = config.getTypeAdapter(Pictograms.class);
        object.setPictograms(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

    childElementBinders.put("SharedAttributes", new ChildElementBinder() {

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        TypeAdapter<SharedAttributes> typeAdapter = config.getTypeAdapter(SharedAttributes.class);
        object.setSharedAttributes(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

    childElementBinders.put("Route", new ChildElementBinder() {

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        TypeAdapter<Route> typeAdapter = config.getTypeAdapter(Route.class);
        object.setRoute(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

    // The XML tag is spelled SPORecords while the type and setter use SpoRecords; the key must
    // keep the XML spelling for the element to be found.
    childElementBinders.put("SPORecords", new ChildElementBinder() {

      public void fromXml(XmlReader reader, TikXmlConfig config, ETDTimetable object) throws IOException {
        TypeAdapter<SpoRecords> typeAdapter = config.getTypeAdapter(SpoRecords.class);
        object.setSpoRecords(typeAdapter.fromXml(reader, config));
      }

      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, (ETDTimetable) object);
      }

    });

  }

  @Override
  public ETDTimetable fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
    ETDTimetable etdTimetable = new ETDTimetable();

    // Attributes are handled before any body content; each pass must consume both the name and the
    // value, either through a binder or through skipAttributeValue, or hasAttribute would keep
    // reporting the same attribute.
    while (reader.hasAttribute()) {
      String name = reader.nextAttributeName();
      AttributeBinder attributeBinder = attributeBinders.get(name);
      if (attributeBinder != null) {
        attributeBinder.fromXml(reader, config, etdTimetable);
      } else {
        // Names starting with xmlns, such as a namespace declaration xmlns:xsi, are skipped even
        // in strict mode, while any other unknown attribute, for example Foo, stops parsing with
        // an IOException.
        if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
          throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", name, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipAttributeValue();
        }
      }
    }

    // Walks the body in document order until neither a child element nor text remains, which marks
    // the end of this element's content.
    while (true) {
      if (reader.hasElement()) {
        // beginElement must come before nextElementName; together they enter the child, so the
        // matched binder's nested adapter starts on the child's attributes.
        reader.beginElement();
        String name = reader.nextElementName();
        ChildElementBinder childElementBinder = childElementBinders.get(name);
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, config, etdTimetable);
          // The nested adapter returns once the child's body is exhausted, so the child is closed
          // here; without this call the next loop pass would still be inside the child.
          reader.endElement();
        } else {
          if (config.exceptionOnUnreadXml()) {
            throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml element with the tag name <", name, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
          } else {
            // In lenient mode the rest of the unknown child is skipped, including any elements
            // nested inside it.
            reader.skipRemainingElement();
          }
        }
      } else if (reader.hasTextContent()) {
        // Text directly inside the timetable element has no field; in strict mode it is an error,
        // otherwise it is discarded.
        if (config.exceptionOnUnreadXml()) {
          throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipTextContent();
        }
      } else {
        // Reached at the end of the body; closing this element is left to the caller, just as this
        // adapter closes its own children with endElement.
        break;
      }
    }

    return etdTimetable;
  }

  @Override
  public void toXml(XmlWriter writer, TikXmlConfig config, ETDTimetable object, String name) {
    if (object != null) {
      throw null;
    }
  }

}
