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
 * This adapter follows the same scheme as the EV adapter, with two attributes, TextHandle and Id,
 * and no child element binders.
 */
public class EVFunction$$TypeAdapter implements XmlTypeAdapter<EVFunction> {

  private Map<String, XmlAttributeBinder> attributeBinders = new HashMap<>();

  public EVFunction$$TypeAdapter() {
    attributeBinders.put("TextHandle", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((EVFunction) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, EVFunction object) {
        object.setTextHandle(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Id", new  XmlAttributeBinder() {
      @Override
      public void fromXml(NamedItem reader, ParseConfig config, Object object) {
        fromXml(reader, config, ((EVFunction) object));
      }

      public void fromXml(NamedItem reader, ParseConfig config, EVFunction object) {
        object.setId(reader.nextAttributeValue());
      }
    });

  }

  @Override
  public EVFunction fromXml(NamedItem reader, ParseConfig config) throws IOException {
    EVFunction eVFunction = new EVFunction();

    while (reader.hasNextAttribute()) {
      String name = reader.nextAttributeName();
      XmlAttributeBinder attributeBinder = attributeBinders.get(name);
      if (attributeBinder != null) {
        attributeBinder.fromXml(reader, config, eVFunction);
      } else {
        // Names prefixed with xmlns pass silently even in strict mode, while any other unknown
        // name aborts the read with IOException.
        if (config.exceptionOnUnreadXml && !name.startsWith("xmlns")) {
          throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml attribute with the name '", name, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipAttribute();
        }
      }
    }

    while (true) {
      if (reader.isStartElement()) {
        if (config.exceptionOnUnreadXml) {
          throw new IOException(androidx.appcompat.app.t_2.i(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          // Consecutive child elements are skipped here, and text between them goes back through
          // the outer loop.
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
        // The loop stops at the first item that is neither a start element nor text, without
        // closing this element.
        break;
      }
    }

    return eVFunction;
  }

  @Override
  public void toXml(Task writer, ParseConfig config, EVFunction object, String name) {
    if (object != null) {
      throw null;
    }
  }

}
