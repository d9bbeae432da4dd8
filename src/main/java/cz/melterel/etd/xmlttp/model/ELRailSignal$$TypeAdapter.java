package cz.melterel.etd.xmlttp.model;

import app.compose.util.ComposeHelpers;

import xml.NamedItem;
import xml.Task;
import xml.XmlConfig;

import binding.XmlAttributeBinder;
import binding.XmlElementBinder;
import binding.XmlTypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the Qualifier attribute and repeated ELRailSignalRecord children onto an ELRailSignal.
 */
public class ELRailSignal$$TypeAdapter implements XmlTypeAdapter<ELRailSignal> {
    private Map<String, XmlAttributeBinder> attributeBinders = new HashMap<String, XmlAttributeBinder>();
    private Map<String, XmlElementBinder> childElementBinders = new HashMap<String, XmlElementBinder>();

    public void toXml(Task writer, XmlConfig config, ELRailSignal object, String elementName) {
        if(object == null) {
        return;
        }
        if(elementName == null) {
        throw null;
        }
        // writing always fails for this type
        throw null;
    }

    /**
     * Attributes are read before children. Unknown attributes are skipped, or rejected in strict
     * mode unless they start with xmlns.
     */
    @Override public ELRailSignal fromXml(NamedItem reader, XmlConfig config) throws IOException {
        ELRailSignal eLRailSignal = new ELRailSignal();
        while (reader.hasNextAttribute()) {
            final String attributeTag = reader.nextAttributeName();
            XmlAttributeBinder attributeBinder = attributeBinders.get(attributeTag);
            if (attributeBinder != null) {
                // The binder consumes the attribute value, so skipAttribute runs only for
                // unmatched names.
                attributeBinder.fromXml(reader, config, eLRailSignal);
            } else {
                if (config.exceptionOnUnreadXml && !attributeTag.startsWith("xmlns")) {
                    throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeTag, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                reader.skipAttribute();
            }
        }

        // Stops once neither a child element nor text is left inside this element.
        while (true) {
            if (reader.hasChildElement()) {
                reader.beginElement();
                final String elementTag = reader.nextTagName();
                XmlElementBinder elementBinder = childElementBinders.get(elementTag);
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, eLRailSignal);
                    reader.endElement();
                } else {
                    // In strict mode any unknown child aborts the whole read; otherwise that child
                    // is skipped.
                    if (config.exceptionOnUnreadXml) {
                        throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.builderOf("Could not map the xml element with the tag name <", elementTag, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    } else {
                        reader.skipElement();
                    }
                }
            } else if (reader.hasText()) {
                  // Text directly inside this element has no field to hold it.
                  if (config.exceptionOnUnreadXml) {
                        throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                  } else {
                        reader.skipText();
                  }
            } else {
                break;
            }
        }

        return eLRailSignal;
    }

    {
        // A repeated Qualifier attribute keeps the last value read.
        attributeBinders.put("Qualifier", new XmlAttributeBinder<ELRailSignal>() {
            public void fromXml(NamedItem reader, XmlConfig config, ELRailSignal object) {
                ((ELRailSignal) object).setQualifier(reader.nextAttributeValue());
            }
        });

        childElementBinders.put("ELRailSignalRecord", new XmlElementBinder<ELRailSignal>() {
            public void fromXml(NamedItem reader, XmlConfig config, ELRailSignal object) throws IOException {
                // The list is created lazily, so an element with no record children leaves records
                // null rather than empty. Records are appended in document order.
                if(((ELRailSignal) object).getRecords() == null) {
                    ((ELRailSignal) object).setRecords(new ArrayList<ELRailSignalRecord>());
                }
                ((ELRailSignal) object).getRecords().add(config.factory.adapterFor(ELRailSignalRecord.class).fromXml(reader, config));
            }
        });
    }
}
