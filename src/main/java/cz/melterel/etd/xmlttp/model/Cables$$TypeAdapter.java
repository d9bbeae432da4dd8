package cz.melterel.etd.xmlttp.model;

import app.compose.util.ComposeHelpers;

import xml.NamedItem;
import xml.Task;
import xml.XmlContext;

import adapters.XmlElementBinder;
import adapters.XmlTypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads Cables. Only Cable child elements are mapped, and no attribute is ever bound.
 */
public class Cables$$TypeAdapter implements XmlTypeAdapter {
   private Map<String, XmlElementBinder> childElementBinders = new HashMap();

   public void toXml(Task writer, XmlContext context, Object value, String name) {
      toXml(writer, context, (Cables) value, name);
   }

   @Override
   public Cables fromXml(NamedItem reader, XmlContext context) throws IOException {
      Cables result = new Cables();

      while (reader.hasAttribute()) {
         String nextPropertyName = reader.nextAttributeName();
         if (context.exceptionOnUnreadXml && !nextPropertyName.startsWith("xmlns")) {
            throw new IOException(ComposeHelpers.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", nextPropertyName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
         }

         reader.skipAttributeValue();
      }

         // Ends only when no element and no text remain. Text between children fails in strict
         // mode or is skipped.
         while (true) {
            while (!reader.hasElement()) {
               if (!reader.hasTextContent()) {
                  return result;
               }

               if (context.exceptionOnUnreadXml) {
                  throw new IOException(ComposeHelpers.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               reader.skipTextContent();
            }

            reader.beginElement();
            String nextPropertyName = reader.nextElementName();
            XmlElementBinder childElementBinder = this.childElementBinders.get(nextPropertyName);
            if (childElementBinder != null) {
               // After its binder runs, a mapped child is closed with endElement. Unknown children
               // are skipped whole instead.
               childElementBinder.fromXml(reader, context, result);
               reader.endElement();
            } else {
               if (context.exceptionOnUnreadXml) {
                  throw new IOException(ComposeHelpers.withPath(reader, TextFormatter.concat("Could not map the xml element with the tag name <", nextPropertyName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               reader.skipRemainingElement();
            }
         }
   }

   public void toXml(Task writer, XmlContext context, Cables value, String name) {
      if (value != null) {
         name.getClass();
         throw null;
      }
   }

   public Cables$$TypeAdapter() {
      this.childElementBinders.put("Cable", new XmlElementBinder() {
         @Override
         public void fromXml(NamedItem reader, XmlContext context, Object value) throws IOException {
            fromXml(reader, context, (Cables) value);
         }

         public void fromXml(NamedItem reader, XmlContext context, Cables value) throws IOException {
            // Created lazily, so an element with no Cable children leaves the list null.
            if (value.getCableList() == null) {
               value.setCableList(new ArrayList());
            }

            // Appends in document order, and each Cable is parsed by the adapter registered in the
            // context.
            value.getCableList().add((Cable)context.typeAdapters.getTypeAdapter(Cable.class).fromXml(reader, context));
         }
      });
   }
}
