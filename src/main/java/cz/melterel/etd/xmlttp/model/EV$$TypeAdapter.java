package cz.melterel.etd.xmlttp.model;

import app.compose.util.ComposeHelpers;

import xmlio.NamedItem;
import xmlio.ParseConfig;
import xmlio.Task;

import xmlbinding.XmlAttributeBinder;
import xmlbinding.XmlTypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This adapter reads an EV from attributes only. No child element binders exist, so every child
 * element counts as unread XML.
 */
public class EV$$TypeAdapter implements XmlTypeAdapter<EV> {

  private Map<String, XmlAttributeBinder> attributeBinders = new HashMap<>();

  public EV$$TypeAdapter() {
    // This binder is registered as "EVClass" although the field is evclass, and lookup is by that
    // exact name.
    attributeBinders.put("EVClass", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, EV object) {
        object.setEvclass(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("NormativeWeight", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, EV object) {
        object.setNormativeWeight(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("BitmapDays", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, EV object) {
        object.setBitmapDays(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Id", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, EV object) {
        object.setId(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("EVFunctionId", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, EV object) {
        object.setEVFunctionId(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("RollingResistanceId", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, EV object) {
        object.setRollingResistanceId(reader.nextAttributeValue());
      }
    });

  }

  @Override
  public EV fromXml(NamedItem reader, ParseConfig config) throws IOException {
    EV eV = new EV();

    while (reader.hasNextAttribute()) {
      String name = reader.nextAttributeName();
      XmlAttributeBinder attributeBinder = attributeBinders.get(name);
      if (attributeBinder != null) {
        attributeBinder.fromXml(reader, config, eV);
      } else {
        // Names starting with "xmlns" are skipped even in strict mode, while other unknown names
        // abort the read.
        if (config.exceptionOnUnreadXml && !name.startsWith("xmlns")) {
          throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml attribute with the name '", name, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipAttribute();
        }
      }
    }

    while (true) {
      if (reader.isStartElement()) {
        // In strict mode any child element aborts the read with IOException.
        if (config.exceptionOnUnreadXml) {
          throw new IOException(androidx.appcompat.app.t_2.i(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          // Lenient mode enters and skips each consecutive child element. Text between them goes
          // back through the outer loop, which returns here for later elements.
          while (reader.isStartElement()) {
            reader.beginElement();
            reader.skipElement();
          }
        }
      } else if (reader.isText()) {
        if (config.exceptionOnUnreadXml) {
          throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipText();
        }
      } else {
        // The loop is left at anything that is neither a start element nor text, and the EV
        // element stays open for the caller to close.
        break;
      }
    }

    return eV;
  }

  @Override
  public void toXml(Task writer, ParseConfig config, EV object, String name) {
    if (object != null) {
      throw null;
    }
  }

}
