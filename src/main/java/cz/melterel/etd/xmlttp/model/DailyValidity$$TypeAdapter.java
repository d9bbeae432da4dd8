/*
 * Builds a DailyValidity from an attribute-only XML element. ValidTimeFrom and ValidTimeTo are
 * bound through attributeBinders and stored as the raw attribute strings, with no time parsing or
 * check that one precedes the other; other attribute names raise IOException under
 * exceptionOnUnreadXml, except xmlns names, or are skipped. Any child element or text after the
 * attributes is unread content, rejected in strict mode and skipped otherwise, and the method
 * returns when neither is left.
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

public class DailyValidity$$TypeAdapter implements TypeAdapter {
   private Map<String, AttributeBinder> attributeBinders = new HashMap();

   /**
    * Untyped entry point that forwards to the typed toXml overload after a cast.
    */
   public void toXml(XmlWriter writer, TikXmlConfig context, Object value, String name) {
      toXml(writer, context, (DailyValidity) value, name);
   }

   @Override
   public DailyValidity fromXml(XmlReader reader, TikXmlConfig context) throws IOException {
      DailyValidity result = new DailyValidity();

      // Example: ValidTimeFrom="06:00" ValidTimeTo="22:00" sets both fields to those exact
      // strings; a missing attribute leaves its field null.
      while (reader.hasAttribute()) {
         String nextPropertyName = reader.nextAttributeName();
         AttributeBinder attributeBinder = this.attributeBinders.get(nextPropertyName);
            if (attributeBinder != null) {
               attributeBinder.fromXml(reader, context, result);
            } else {
               // The xmlns test keeps namespace declarations from failing strict parsing.
               if (context.exceptionOnUnreadXml() && !nextPropertyName.startsWith("xmlns")) {
                  throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", nextPropertyName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               // The unknown value is consumed so the next hasAttribute call reads past it.
               reader.skipAttributeValue();
            }
         }

      while (true) {
         // Returns on the first check once the reader has neither a child element nor text, so
         // this while never repeats.
         while (!reader.hasElement() && !reader.hasTextContent()) {
            return result;
         }

         if (reader.hasElement()) {
            // Lenient mode drains all consecutive child elements at once, entering and skipping
            // each whole.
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

            // After the text is skipped, the outer loop checks again for elements, text or the
            // end.
            reader.skipTextContent();
         }
      }
   }

   public void toXml(XmlWriter writer, TikXmlConfig context, DailyValidity value, String name) {
      if (value != null) {
         name.getClass();
         throw null;
      }
   }

   public DailyValidity$$TypeAdapter() {
      // Both attribute names are matched case-sensitively; DailyValidity has no child element
      // binders.
      this.attributeBinders.put("ValidTimeFrom", new AttributeBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            // Casts to DailyValidity and forwards to the typed overload that calls the setter.
            fromXml(reader, context, (DailyValidity) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, DailyValidity value) throws IOException {
            value.setValidTimeFrom(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("ValidTimeTo", new AttributeBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            fromXml(reader, context, (DailyValidity) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, DailyValidity value) throws IOException {
            value.setValidTimeTo(reader.nextAttributeValue());
         }
      });
   }
}
