package cz.melterel.etd.xmlttp.model;

import androidx.appcompat.app.t_2;

import app.compose.util.ComposeHelpers;

import xml.NamedItem;
import xml.Task;
import xml.XmlContext;

import adapters.XmlAttributeBinder;
import adapters.XmlTypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads DailyValidity from its two attributes only. Child elements and text are never mapped.
 */
public class DailyValidity$$TypeAdapter implements XmlTypeAdapter {
   private Map<String, XmlAttributeBinder> attributeBinders = new HashMap();

   public void toXml(Task writer, XmlContext context, Object value, String name) {
      toXml(writer, context, (DailyValidity) value, name);
   }

   @Override
   public DailyValidity fromXml(NamedItem reader, XmlContext context) throws IOException {
      DailyValidity result = new DailyValidity();

      while (reader.hasAttribute()) {
         String nextPropertyName = reader.nextAttributeName();
         XmlAttributeBinder attributeBinder = this.attributeBinders.get(nextPropertyName);
            if (attributeBinder != null) {
               attributeBinder.fromXml(reader, context, result);
            } else {
               // An unknown attribute fails only in strict mode. Names starting with xmlns are
               // always skipped.
               if (context.exceptionOnUnreadXml && !nextPropertyName.startsWith("xmlns")) {
                  throw new IOException(ComposeHelpers.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", nextPropertyName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               reader.skipAttributeValue();
            }
         }

      while (true) {
         // The body always returns, so this never loops. It ends parsing once nothing remains.
         while (!reader.hasElement() && !reader.hasTextContent()) {
            return result;
         }

         if (reader.hasElement()) {
            // In lenient mode, consecutive child elements are each opened and skipped whole.
            if (!context.exceptionOnUnreadXml) {
               while (reader.hasElement()) {
                  reader.beginElement();
                  reader.skipRemainingElement();
               }
            } else {
               // In strict mode any child element is an error, since no element binder exists
               // here.
               throw new IOException(t_2.i(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
         } else if (reader.hasTextContent()) {
            // Text content fails in strict mode. Otherwise it is skipped and the loop re-checks.
            if (context.exceptionOnUnreadXml) {
               throw new IOException(ComposeHelpers.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

            reader.skipTextContent();
         }
      }
   }

   public void toXml(Task writer, XmlContext context, DailyValidity value, String name) {
      if (value != null) {
         name.getClass();
         throw null;
      }
   }

   public DailyValidity$$TypeAdapter() {
      this.attributeBinders.put("ValidTimeFrom", new XmlAttributeBinder() {
         @Override
         public void fromXml(NamedItem reader, XmlContext context, Object value) {
            fromXml(reader, context, (DailyValidity) value);
         }

         public void fromXml(NamedItem reader, XmlContext context, DailyValidity value) {
            value.setValidTimeFrom(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("ValidTimeTo", new XmlAttributeBinder() {
         @Override
         public void fromXml(NamedItem reader, XmlContext context, Object value) {
            fromXml(reader, context, (DailyValidity) value);
         }

         public void fromXml(NamedItem reader, XmlContext context, DailyValidity value) {
            value.setValidTimeTo(reader.nextAttributeValue());
         }
      });
   }
}
