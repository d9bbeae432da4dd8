/*
 * Reads an ELRailSignalRecord from an XML element, where all data sits in four attributes and no
 * child content is expected. Each known attribute name is bound to a setter through a binder that
 * reads the raw string. Unknown attributes and any child elements or text are either rejected with
 * an IOException or skipped, as the config's exceptionOnUnreadXml flag decides. Writing is not
 * supported. The attribute map is filled once per adapter instance and is only looked up during
 * parsing.
 */
package cz.melterel.etd.xmlttp.model;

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

public class ELRailSignalRecord$$TypeAdapter implements TypeAdapter<ELRailSignalRecord> {
    private Map<String, AttributeBinder> attributeBinders = new HashMap<String, AttributeBinder>();

    public void toXml(XmlWriter writer, TikXmlConfig config, ELRailSignalRecord object, String elementName) {
        if(object == null) {
        return;
        }
        if(elementName == null) {
        throw null;
        }
        // writing always fails for this type
        throw null;
    }

    @Override public ELRailSignalRecord fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        ELRailSignalRecord eLRailSignalRecord = new ELRailSignalRecord();
        while (reader.hasAttribute()) {
            final String attributeTag = reader.nextAttributeName();
            AttributeBinder attributeBinder = attributeBinders.get(attributeTag);
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, config, eLRailSignalRecord);
            } else {
                // Strict mode still lets xmlns-prefixed attributes through, so only those reach
                // the skip below; in lenient mode every unknown attribute does.
                if (config.exceptionOnUnreadXml() && !attributeTag.startsWith("xmlns")) {
                    throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeTag, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                reader.skipAttributeValue();
            }
        }

        // With no child binders, this loop only drains content. It ends once neither an element
        // nor text is next, leaving the end tag to the caller.
        while ((reader.hasElement() || reader.hasTextContent())) {
            if (reader.hasElement()) {
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withElementName(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }

                // Skips a whole run of sibling elements at once: for <A/><B/> followed by text,
                // both elements are skipped before the outer loop sees the text.
                while (reader.hasElement()) {
                    reader.beginElement();
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                  if (config.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                  } else {
                       // Skipping the text is what lets the outer loop condition become false;
                       // without it the loop would not advance.
                       reader.skipTextContent();
                  }
            }
        }

        return eLRailSignalRecord;
    }

    {
        // Keys are the XML attribute names, which differ from the setter names: ELRailSignalCode
        // fills signalCode, and the same holds for Note and Sign.
        attributeBinders.put("ELRailSignalCode", new AttributeBinder<ELRailSignalRecord>() {
            public void fromXml(XmlReader reader, TikXmlConfig config, ELRailSignalRecord object) throws IOException {
                ((ELRailSignalRecord) object).setSignalCode(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("ELRailSignalNote", new AttributeBinder<ELRailSignalRecord>() {
            public void fromXml(XmlReader reader, TikXmlConfig config, ELRailSignalRecord object) throws IOException {
                ((ELRailSignalRecord) object).setSignalNote(reader.nextAttributeValue());
            }
        });
        // Qualifier maps to a field of the same name, as on the parent ELRailSignal.
        attributeBinders.put("Qualifier", new AttributeBinder<ELRailSignalRecord>() {
            public void fromXml(XmlReader reader, TikXmlConfig config, ELRailSignalRecord object) throws IOException {
                ((ELRailSignalRecord) object).setQualifier(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("ELRailSignalSign", new AttributeBinder<ELRailSignalRecord>() {
            public void fromXml(XmlReader reader, TikXmlConfig config, ELRailSignalRecord object) throws IOException {
                ((ELRailSignalRecord) object).setSignalSign(reader.nextAttributeValue());
            }
        });
    }
}
