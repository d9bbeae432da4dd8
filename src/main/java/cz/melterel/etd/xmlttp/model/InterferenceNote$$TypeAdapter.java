/*
 * Reads an XML element into an empty InterferenceNote, since the class has no fields to fill.
 * Attributes, child elements and text are all unmapped. With exceptionOnUnreadXml on, fromXml
 * throws on the first attribute not starting with xmlns, or on any child or text. With it off,
 * everything is skipped and a fresh instance is returned.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;

public class InterferenceNote$$TypeAdapter implements TypeAdapter<InterferenceNote> {

  @Override
  public InterferenceNote fromXml(XmlReader node, TikXmlConfig context)
          throws IOException {
      InterferenceNote instance = new InterferenceNote();

      while (node.hasAttribute()) {
          String attributeName = node.nextAttributeName();
          // There is no attribute table, so every attribute counts as unknown. In strict mode only
          // names starting with xmlns get past this check.
          if (context.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
              throw new IOException(XmlErrorMessages.withPath(node, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
          } else {
              node.skipAttributeValue();
          }
      }

      while (node.hasElement() || node.hasTextContent()) {
          if(node.hasElement()) {
              if (context.exceptionOnUnreadXml()) {
                  throw new IOException(XmlErrorMessages.withElementName(node, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
              } else {
                  // Skips each consecutive child in full, and the outer loop then handles any text
                  // found between children.
                  while (node.hasElement()) {
                      node.beginElement();
                      node.skipRemainingElement();
                  }
              }
          } else if(node.hasTextContent()) {
              if (context.exceptionOnUnreadXml()) {
                  throw new IOException(XmlErrorMessages.withPath(node, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
              } else {
                  node.skipTextContent();
              }
          }
      }


      // The returned note holds no data, and the enclosing element is left for the caller to end.
      return instance;
  }

  // Writing is not supported: any non-null value throws.
  @Override
  public void toXml(XmlWriter writer, TikXmlConfig context, InterferenceNote value, String fieldName) {
    if(value != null) {
      throw null;
    }
  }
}
