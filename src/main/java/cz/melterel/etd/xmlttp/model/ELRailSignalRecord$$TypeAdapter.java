package cz.melterel.etd.xmlttp.model;

import app.compose.util.ComposeHelpers;

import xml.NamedItem;
import xml.Task;
import xml.XmlConfig;

import binding.XmlAttributeBinder;
import binding.XmlTypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads ELRailSignalRecord from attributes only; the element is expected to have no children or
 * text.
 */
public class ELRailSignalRecord$$TypeAdapter implements XmlTypeAdapter<ELRailSignalRecord> {
    private Map<String, XmlAttributeBinder> attributeBinders = new HashMap<String, XmlAttributeBinder>();

    public void toXml(Task writer, XmlConfig config, ELRailSignalRecord object, String elementName) {
        if(object == null) {
        return;
        }
        if(elementName == null) {
        throw null;
        }
        // writing always fails for this type
        throw null;
    }

    @Override public ELRailSignalRecord fromXml(NamedItem reader, XmlConfig config) throws IOException {
        ELRailSignalRecord eLRailSignalRecord = new ELRailSignalRecord();
        while (reader.hasNextAttribute()) {
            final String attributeTag = reader.nextAttributeName();
            XmlAttributeBinder attributeBinder = attributeBinders.get(attributeTag);
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, config, eLRailSignalRecord);
            } else {
                // Namespace attributes are tolerated even in strict mode.
                if (config.exceptionOnUnreadXml && !attributeTag.startsWith("xmlns")) {
                    throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeTag, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                reader.skipAttribute();
            }
        }

        // Unlike the parent adapters, children are never bound here. The loop only drains or
        // rejects content until none is left.
        while ((reader.hasChildElement() || reader.hasText())) {
            if (reader.hasChildElement()) {
                // Strict mode fails on the first child element found.
                if (config.exceptionOnUnreadXml) {
                    throw new IOException(androidx.appcompat.app.t_2.i(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }

                // Lenient mode drops every consecutive child; text between them is handled on the
                // next pass of the outer loop.
                while (reader.hasChildElement()) {
                    reader.beginElement();
                    reader.skipElement();
                }
            } else if (reader.hasText()) {
                  // Text inside the record is never stored. Strict mode rejects it, lenient mode
                  // discards it.
                  if (config.exceptionOnUnreadXml) {
                        throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                  } else {
                       reader.skipText();
                  }
            }
        }

        return eLRailSignalRecord;
    }

    {
        // Attribute names here differ from the field names: the ELRailSignal prefix is dropped on
        // the Java side.
        attributeBinders.put("ELRailSignalCode", new XmlAttributeBinder<ELRailSignalRecord>() {
            public void fromXml(NamedItem reader, XmlConfig config, ELRailSignalRecord object) {
                ((ELRailSignalRecord) object).setSignalCode(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("ELRailSignalNote", new XmlAttributeBinder<ELRailSignalRecord>() {
            public void fromXml(NamedItem reader, XmlConfig config, ELRailSignalRecord object) {
                ((ELRailSignalRecord) object).setSignalNote(reader.nextAttributeValue());
            }
        });
        // Same attribute name as the parent's qualifier, but stored on the record itself.
        attributeBinders.put("Qualifier", new XmlAttributeBinder<ELRailSignalRecord>() {
            public void fromXml(NamedItem reader, XmlConfig config, ELRailSignalRecord object) {
                ((ELRailSignalRecord) object).setQualifier(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("ELRailSignalSign", new XmlAttributeBinder<ELRailSignalRecord>() {
            public void fromXml(NamedItem reader, XmlConfig config, ELRailSignalRecord object) {
                ((ELRailSignalRecord) object).setSignalSign(reader.nextAttributeValue());
            }
        });
    }
}
