/*
 * Builds a BrakePercentRow from the XML element the TikXml reader is positioned on. fromXml first
 * walks the element's attributes, looking each name up in attributeBinders and letting the
 * matching binder call a setter. It then walks the children, sending Note8 elements through
 * childElementBinders to the Note8 adapter held by the config. Anything unmatched either raises
 * IOException, when the config's exceptionOnUnreadXml is set, or is skipped. Both binder maps are
 * filled once in the constructor and are only read during parsing.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BrakePercentRow$$TypeAdapter implements TypeAdapter {
   /**
    * Keyed by exact, case-sensitive attribute name; a name absent from the map counts as unread
    * XML.
    */
   private Map<String, AttributeBinder> attributeBinders = new HashMap();
   private Map<String, ChildElementBinder> childElementBinders = new HashMap();

   /**
    * Untyped entry point required by TypeAdapter; it only casts and forwards to the typed
    * overload.
    */
   public void toXml(XmlWriter writer, TikXmlConfig context, Object value, String name) {
      toXml(writer, context, (BrakePercentRow) value, name);
   }

   @Override
   public BrakePercentRow fromXml(XmlReader reader, TikXmlConfig context) throws IOException {
      BrakePercentRow result = new BrakePercentRow();

      // Attributes are handled before any child element. Example: for Id="7" TrainSpeed="80", the
      // Id and TrainSpeed binders store "7" and "80" as strings without parsing.
      while (reader.hasAttribute()) {
         String nextPropertyName = reader.nextAttributeName();
         AttributeBinder attributeBinder = this.attributeBinders.get(nextPropertyName);
            if (attributeBinder != null) {
               attributeBinder.fromXml(reader, context, result);
            } else {
               // Names starting with xmlns are namespace declarations and never raise, even in
               // strict mode.
               if (context.exceptionOnUnreadXml() && !nextPropertyName.startsWith("xmlns")) {
                  throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", nextPropertyName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               // The unknown value must still be consumed so the next hasAttribute call sees the
               // following attribute.
               reader.skipAttributeValue();
            }
         }

      // Exits only through the return below or an IOException.
      while (true) {
         // Text between child elements is rejected or skipped here; when there is neither text nor
         // another element, the row is complete.
         while (!reader.hasElement()) {
            if (!reader.hasTextContent()) {
               return result;
            }

            if (context.exceptionOnUnreadXml()) {
               throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

            reader.skipTextContent();
         }

         // The child must be entered before its name can be read; endElement then closes it after
         // a binder ran, while skipRemainingElement consumes the rest of an unknown child.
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

   public void toXml(XmlWriter writer, TikXmlConfig context, BrakePercentRow value, String name) {
      if (value != null) {
         name.getClass();
         throw null;
      }
   }

   /**
    * Registers the four attribute names BrakePercent1, BrakePercent2, Id and TrainSpeed, plus the
    * single child tag Note8.
    */
   public BrakePercentRow$$TypeAdapter() {
      this.attributeBinders.put("BrakePercent1", new AttributeBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            // The Object overload casts and delegates; a value of another class would fail with
            // ClassCastException.
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, BrakePercentRow value) throws IOException {
            value.setBrakePercent1(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("BrakePercent2", new AttributeBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, BrakePercentRow value) throws IOException {
            value.setBrakePercent2(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("Id", new AttributeBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, BrakePercentRow value) throws IOException {
            value.setId(reader.nextAttributeValue());
         }
      });
      this.attributeBinders.put("TrainSpeed", new AttributeBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, BrakePercentRow value) throws IOException {
            value.setTrainSpeed(reader.nextAttributeValue());
         }
      });
      this.childElementBinders.put("Note8", new ChildElementBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            fromXml(reader, context, (BrakePercentRow) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, BrakePercentRow value) throws IOException {
            // If Note8 appears twice, the second parsed object replaces the first, because the
            // setter overwrites.
            value.setNote8((Note8)context.getTypeAdapter(Note8.class).fromXml(reader, context));
         }
      });
   }
}
