/*
 * Reads an EVFunction from an XML element by mapping its TextHandle and Id attributes through a
 * map of binders to the two setters. Nested elements and text have no field: with
 * config.exceptionOnUnreadXml() set they raise an IOException, and otherwise they are skipped.
 * toXml writes nothing.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EVFunction$$TypeAdapter implements TypeAdapter<EVFunction> {

  private Map<String, AttributeBinder> attributeBinders = new HashMap<>();

  public EVFunction$$TypeAdapter() {
    // Each binder's Object overload casts to EVFunction and forwards; the typed overload reads the
    // value with nextAttributeValue, which also moves the reader past it.
    attributeBinders.put("TextHandle", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((EVFunction) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, EVFunction object) throws IOException {
        object.setTextHandle(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Id", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((EVFunction) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, EVFunction object) throws IOException {
        object.setId(reader.nextAttributeValue());
      }
    });

  }

  @Override
  public EVFunction fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
    EVFunction eVFunction = new EVFunction();

    while (reader.hasAttribute()) {
      String name = reader.nextAttributeName();
      AttributeBinder attributeBinder = attributeBinders.get(name);
      if (attributeBinder != null) {
        attributeBinder.fromXml(reader, config, eVFunction);
      } else {
        if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
          throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", name, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipAttributeValue();
        }
      }
    }

    while (true) {
      // Every nested element is unexpected, so strict mode fails at the first one, and lenient
      // mode skips all consecutive children before checking for text.
      if (reader.hasElement()) {
        if (config.exceptionOnUnreadXml()) {
          throw new IOException(XmlErrorMessages.withElementName(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          while (reader.hasElement()) {
            reader.beginElement();
            reader.skipRemainingElement();
          }
        }
      } else if (reader.hasTextContent()) {
        if (config.exceptionOnUnreadXml()) {
          throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipTextContent();
        }
      } else {
        // Stops when the body is exhausted; the caller is responsible for closing the element.
        break;
      }
    }

    return eVFunction;
  }

  /**
   * Writes nothing; a non-null EVFunction reaches throw null, which raises a NullPointerException.
   */
  @Override
  public void toXml(XmlWriter writer, TikXmlConfig config, EVFunction object, String name) {
    if (object != null) {
      throw null;
    }
  }

}
