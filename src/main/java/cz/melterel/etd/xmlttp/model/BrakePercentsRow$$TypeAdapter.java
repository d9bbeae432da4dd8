/*
 * Builds a BrakePercentsRow from its XML element by collecting each BrakePercentRow child into a
 * list. The element has no mapped attributes, so every attribute is either rejected with
 * IOException, when exceptionOnUnreadXml is set and the name does not start with xmlns, or
 * skipped. Child elements are looked up in childElementBinders; unknown children and text content
 * are rejected or skipped under the same setting. The single binder is registered in the
 * constructor.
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

public class BrakePercentsRow$$TypeAdapter implements TypeAdapter {
   private Map<String, ChildElementBinder> childElementBinders = new HashMap();

   public void toXml(XmlWriter writer, TikXmlConfig context, Object value, String name) {
      toXml(writer, context, (BrakePercentsRow) value, name);
   }

   @Override
   public BrakePercentsRow fromXml(XmlReader reader, TikXmlConfig context) throws IOException {
      BrakePercentsRow result = new BrakePercentsRow();

      // With no attribute binders, each attribute name reaching this loop is unread XML.
      while (reader.hasAttribute()) {
         String nextPropertyName = reader.nextAttributeName();
         if (context.exceptionOnUnreadXml() && !nextPropertyName.startsWith("xmlns")) {
            throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", nextPropertyName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
         }

         reader.skipAttributeValue();
      }

         // Loops until a check finds neither a child element nor text, which returns the result;
         // it has no other normal exit.
         while (true) {
            while (!reader.hasElement()) {
               if (!reader.hasTextContent()) {
                  return result;
               }

               if (context.exceptionOnUnreadXml()) {
                  throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
               }

               reader.skipTextContent();
            }

            // endElement runs only after a known child was parsed; an unknown child is closed by
            // skipRemainingElement instead.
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

   public void toXml(XmlWriter writer, TikXmlConfig context, BrakePercentsRow value, String name) {
      if (value != null) {
         name.getClass();
         throw null;
      }
   }

   public BrakePercentsRow$$TypeAdapter() {
      // The tag name BrakePercentRow is matched case-sensitively; other child names fall through
      // to the unread-XML branch.
      this.childElementBinders.put("BrakePercentRow", new ChildElementBinder() {
         @Override
         public void fromXml(XmlReader reader, TikXmlConfig context, Object value) throws IOException {
            fromXml(reader, context, (BrakePercentsRow) value);
         }

         public void fromXml(XmlReader reader, TikXmlConfig context, BrakePercentsRow value) throws IOException {
            // The list is created on the first row, so an element without BrakePercentRow children
            // leaves it null rather than empty.
            if (value.getBrakePercentRowList() == null) {
               value.setBrakePercentRowList(new ArrayList());
            }

            // Rows are appended in document order; for example three BrakePercentRow children give
            // a list of size three, each parsed by the adapter the config returns for
            // BrakePercentRow.
            value.getBrakePercentRowList().add((BrakePercentRow)context.getTypeAdapter(BrakePercentRow.class).fromXml(reader, context));
         }
      });
   }
}
