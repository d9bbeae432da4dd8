/*
 * Builds a Cable from an XML element that carries only attributes. The attribute loop maps
 * Abbreviation, TextHandle and Id through attributeBinders onto setters, storing each value as a
 * raw string; other names raise IOException under exceptionOnUnreadXml, unless they start with
 * xmlns, or are skipped. After the attributes, any child element or text is unread content: in
 * strict mode the first one raises IOException, otherwise it is skipped. The method returns once
 * the reader has neither element nor text left.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Cable$$TypeAdapter implements TypeAdapter {
   private Map<String, AttributeBinder> attributeBinders = new HashMap();

   public void toXml(XmlWriter writer, TikXmlConfig context, Object value, String name) {
      toXml(writer, context, (Cable) value, name);
   }

   @Override
   public Cable fromXml(XmlReader reader, TikXmlConfig context) throws IOException {
      Cable result = new Cable();

      // Example: Abbreviation="A" Id="3" leaves abbreviation "A", id "3" and textHandle null.
      while (reader.hasAttribute()) {
         String nextPropertyName = reader.nextAttributeName();
         AttributeBinder attributeBinder = this.attributeBinders.get(nextPropertyName);
            if (attributeBinder != null) {
               attributeBinder.fromXml(reader, context, result);
            } else {
               if (context.exceptionOnUnreadXml() && !nextPropertyName.startsWith("xmlns")) {
                  throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", nextPropertyName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               // Consumes the unmatched value so the loop can move on to the next attribute.
               reader.skipAttributeValue();
            }
         }

      // The outer loop ends only through the return or an exception; in lenient mode each pass
      // removes at least one element or text part.
      while (true) {
         // Acts as a single test rather than a loop: it returns on its first pass when nothing is
         // left.
         while (!reader.hasElement() && !reader.hasTextContent()) {
            return result;
         }

         if (reader.hasElement()) {
            // In lenient mode every consecutive child element is entered and then skipped whole,
            // including its own children.
            if (!context.exceptionOnUnreadXml()) {
               while (reader.hasElement()) {
                  reader.beginElement();
                  reader.skipRemainingElement();
               }
            } else {
               throw new IOException(XmlErrorMessages.withElementName(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
         } else if (reader.hasTextContent()) {
            if (context.exceptionOnUnreadXml()) {
               throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

            // Skipping moves past the text so the next pass can look for the next element or the
            // end.
            reader.skipTextContent();
         }
      }
   }

   public void toXml(XmlWriter writer, TikXmlConfig context, Cable value, String name) {
      if (value != null) {
         name.getClass();
         throw null;
      }
   }

   public Cable$$TypeAdapter() {
      // Three attribute names are registered, matched case-sensitively; Cable has no child
      // binders.
      this.attributeBinders.put("Abbreviation", new AttributeBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            // Casts the untyped value to Cable and delegates to the typed overload.
            fromXml(reader, context, (Cable) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, Cable value) throws IOException {
            value.setAbbreviation(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("TextHandle", new AttributeBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            fromXml(reader, context, (Cable) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, Cable value) throws IOException {
            value.setTextHandle(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("Id", new AttributeBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            fromXml(reader, context, (Cable) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, Cable value) throws IOException {
            value.setId(reader.nextAttributeValue());
         }
      });
   }
}
