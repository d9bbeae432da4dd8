/*
 * Builds a Cables element by collecting its Cable children into a list. No attributes are mapped,
 * so each is rejected with IOException when exceptionOnUnreadXml is set and the name does not
 * start with xmlns, and is skipped otherwise. Children named Cable go through the one child
 * binder, which asks the config for Cable's adapter; other children and text are rejected or
 * skipped under the same setting.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Cables$$TypeAdapter implements TypeAdapter {
   private Map<String, ChildElementBinder> childElementBinders = new HashMap();

   /**
    * Untyped TypeAdapter entry point; it casts to Cables and forwards to the typed overload.
    */
   public void toXml(XmlWriter writer, TikXmlConfig context, Object value, String name) {
      toXml(writer, context, (Cables) value, name);
   }

   @Override
   public Cables fromXml(XmlReader reader, TikXmlConfig context) throws IOException {
      Cables result = new Cables();

      // Skipping each value keeps the reader moving to the next attribute in lenient mode.
      while (reader.hasAttribute()) {
         String nextPropertyName = reader.nextAttributeName();
         if (context.exceptionOnUnreadXml() && !nextPropertyName.startsWith("xmlns")) {
            throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", nextPropertyName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
         }

         reader.skipAttributeValue();
      }

         while (true) {
            // Text between children is handled here; the method returns once neither text nor a
            // child element remains.
            while (!reader.hasElement()) {
               if (!reader.hasTextContent()) {
                  return result;
               }

               if (context.exceptionOnUnreadXml()) {
                  throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               reader.skipTextContent();
            }

            // A child is entered before its name is read; a known child is closed with endElement
            // after parsing, an unknown one is consumed by skipRemainingElement.
            reader.beginElement();
            String nextPropertyName = reader.nextElementName();
            ChildElementBinder childElementBinder = this.childElementBinders.get(nextPropertyName);
            if (childElementBinder != null) {
               childElementBinder.fromXml(reader, context, result);
               reader.endElement();
            } else {
               if (context.exceptionOnUnreadXml()) {
                  throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml element with the tag name <", nextPropertyName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               reader.skipRemainingElement();
            }
         }
   }

   public void toXml(XmlWriter writer, TikXmlConfig context, Cables value, String name) {
      if (value != null) {
         name.getClass();
         throw null;
      }
   }

   public Cables$$TypeAdapter() {
      // Only the exact tag Cable is bound; a lowercase cable would count as unread XML.
      this.childElementBinders.put("Cable", new ChildElementBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            fromXml(reader, context, (Cables) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, Cables value) throws IOException {
            // The list is created lazily, so Cables without any Cable child keeps a null list.
            if (value.getCableList() == null) {
               value.setCableList(new ArrayList());
            }

            // Each Cable is appended in document order; two Cable children give a two-element
            // list.
            value.getCableList().add((Cable)context.getTypeAdapter(Cable.class).fromXml(reader, context));
         }
      });
   }
}
