/*
 * Reads an XML element into a Header by copying its Version, Publisher and DateIssue attributes as
 * raw strings. Attributes are looked up in a table filled by the instance initializer. Unknown
 * ones throw or are skipped depending on exceptionOnUnreadXml, and names starting with xmlns are
 * always skipped. Header maps no child elements or text, so any content either fails the read in
 * strict mode or is discarded.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Header$$TypeAdapter implements TypeAdapter<Header> {

  /**
   * Maps an attribute name to its binder, with keys matched exactly and case-sensitively. It is
   * filled once per adapter instance.
   */
  private Map<String, AttributeBinder<Header>> attributeBinders = new HashMap<>();

  @Override
  public Header fromXml(XmlReader node, TikXmlConfig context)
          throws IOException {
      Header instance = new Header();

      // Attributes are consumed first, and the content checks below start only after the last one.
      while (node.hasAttribute()) {
          String attributeName = node.nextAttributeName();
          AttributeBinder<Header> attributeBinder = attributeBinders.get(attributeName);
          if(attributeBinder != null) {
              attributeBinder.fromXml(node, context, instance);
          } else if (context.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
              throw new IOException(XmlErrorMessages.withPath(node, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
          } else {
              node.skipAttributeValue();
          }
      }

      // Handles runs of child elements and stretches of text in turn, until only the end of this
      // element remains.
      while (node.hasElement() || node.hasTextContent()) {
          if(node.hasElement()) {
              // Header maps no children, so in strict mode the first child element is an error
              // whatever its name.
              if (context.exceptionOnUnreadXml()) {
                  throw new IOException(XmlErrorMessages.withElementName(node, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
              } else {
                  // In lenient mode each consecutive child is discarded: beginElement opens it and
                  // skipRemainingElement reads past it. For example, two unknown sibling children
                  // are dropped in two passes of this inner loop.
                  while (node.hasElement()) {
                      node.beginElement();
                      node.skipRemainingElement();
                  }
              }
          } else if(node.hasTextContent()) {
              if (context.exceptionOnUnreadXml()) {
                  throw new IOException(XmlErrorMessages.withPath(node, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
              } else {
                  // Stray text is skipped, and the outer loop then checks again for elements that
                  // follow it.
                  node.skipTextContent();
              }
          }
      }


      // Returns with the element still open, leaving the caller to end it.
      return instance;
  }

  // Writing is not supported: any non-null value throws.
  @Override
  public void toXml(XmlWriter writer, TikXmlConfig context, Header value, String fieldName) {
    if(value != null) {
      throw null;
    }
  }

  {
    {
      // Each binder copies the attribute text unchanged, so DateIssue, for instance, is not parsed
      // as a date.
      AttributeBinder<Header> attributeBinder = new AttributeBinder<Header>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, Header parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setVersion(value);
        }
      };
      attributeBinders.put("Version", attributeBinder);
    }
    {
      AttributeBinder<Header> attributeBinder = new AttributeBinder<Header>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, Header parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setPublisher(value);
        }
      };
      attributeBinders.put("Publisher", attributeBinder);
    }
    {
      AttributeBinder<Header> attributeBinder = new AttributeBinder<Header>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, Header parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setDateIssue(value);
        }
      };
      attributeBinders.put("DateIssue", attributeBinder);
    }
  }
}
