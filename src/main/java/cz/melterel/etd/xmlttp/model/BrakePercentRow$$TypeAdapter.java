package cz.melterel.etd.xmlttp.model;

import app.compose.util.ComposeHelpers;

import xml.NamedItem;
import xml.Task;
import xml.XmlContext;

import adapters.XmlAttributeBinder;
import adapters.XmlElementBinder;
import adapters.XmlTypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a BrakePercentRow. Attributes are mapped through attributeBinders and child elements
 * through childElementBinders, both keyed by the exact XML name.
 */
public class BrakePercentRow$$TypeAdapter implements XmlTypeAdapter {
   private Map<String, XmlAttributeBinder> attributeBinders = new HashMap();
   private Map<String, XmlElementBinder> childElementBinders = new HashMap();

   public void toXml(Task writer, XmlContext context, Object value, String name) {
      toXml(writer, context, (BrakePercentRow) value, name);
   }

   @Override
   public BrakePercentRow fromXml(NamedItem reader, XmlContext context) throws IOException {
      BrakePercentRow result = new BrakePercentRow();

      // Attributes are handled first. Each one must be consumed, by a binder or by a skip, before
      // the reader moves on to the next name.
      while (reader.hasAttribute()) {
         String nextPropertyName = reader.nextAttributeName();
         XmlAttributeBinder attributeBinder = this.attributeBinders.get(nextPropertyName);
            if (attributeBinder != null) {
               attributeBinder.fromXml(reader, context, result);
            } else {
               // An unknown attribute fails only when exceptionOnUnreadXml is set. Names starting
               // with xmlns are namespace declarations and are skipped in both modes.
               if (context.exceptionOnUnreadXml && !nextPropertyName.startsWith("xmlns")) {
                  throw new IOException(ComposeHelpers.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", nextPropertyName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               // The skip is needed even in lenient mode, so that the next nextAttributeName call
               // starts at the following attribute.
               reader.skipAttributeValue();
            }
         }

      // Returns only once neither a child element nor text content remains. Stray text is rejected
      // in strict mode, or skipped before the loop checks again.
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

         // A known child is parsed by its binder and then closed with endElement. An unknown child
         // is dropped whole by skipRemainingElement, so endElement is not called on that path.
         reader.beginElement();
         String nextPropertyName = reader.nextElementName();
         XmlElementBinder childElementBinder = this.childElementBinders.get(nextPropertyName);
         if (childElementBinder != null) {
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

   public void toXml(Task writer, XmlContext context, BrakePercentRow value, String name) {
      if (value != null) {
         name.getClass();
         throw null;
      }
   }

   public BrakePercentRow$$TypeAdapter() {
      this.attributeBinders.put("BrakePercent1", new XmlAttributeBinder() {
         @Override
         public void fromXml(NamedItem reader, XmlContext context, Object value) {
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(NamedItem reader, XmlContext context, BrakePercentRow value) {
            value.setBrakePercent1(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("BrakePercent2", new XmlAttributeBinder() {
         @Override
         public void fromXml(NamedItem reader, XmlContext context, Object value) {
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(NamedItem reader, XmlContext context, BrakePercentRow value) {
            value.setBrakePercent2(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("Id", new XmlAttributeBinder() {
         @Override
         public void fromXml(NamedItem reader, XmlContext context, Object value) {
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(NamedItem reader, XmlContext context, BrakePercentRow value) {
            value.setId(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("TrainSpeed", new XmlAttributeBinder() {
         @Override
         public void fromXml(NamedItem reader, XmlContext context, Object value) {
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(NamedItem reader, XmlContext context, BrakePercentRow value) {
            value.setTrainSpeed(reader.nextAttributeValue());
         }
      });
      // Note8 parsing is delegated to the adapter registered in the context. A repeated Note8
      // element overwrites the earlier value.
      this.childElementBinders.put("Note8", new XmlElementBinder() {
         @Override
         public void fromXml(NamedItem reader, XmlContext context, Object value) throws IOException {
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(NamedItem reader, XmlContext context, BrakePercentRow value) throws IOException {
            value.setNote8((Note8)context.typeAdapters.getTypeAdapter(Note8.class).fromXml(reader, context));
         }
      });
   }
}
