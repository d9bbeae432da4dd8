/*
 * Builds an ELRailSignal from an XML element with TikXml and refuses to write one. The Qualifier
 * attribute is copied as a string through an attribute binder. Each ELRailSignalRecord child is
 * parsed by the record type's adapter from the config and appended to the signal's record list in
 * document order. Any other attribute, element or text either throws an IOException or is skipped,
 * depending on the config's exceptionOnUnreadXml flag. Both binder maps are filled once per
 * adapter instance in the initializer and are then only looked up.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ELRailSignal$$TypeAdapter implements TypeAdapter<ELRailSignal> {
    private Map<String, AttributeBinder> attributeBinders = new HashMap<String, AttributeBinder>();
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<String, ChildElementBinder>();

    public void toXml(XmlWriter writer, TikXmlConfig config, ELRailSignal object, String elementName) {
        if(object == null) {
        return;
        }
        if(elementName == null) {
        throw null;
        }
        // writing always fails for this type
        throw null;
    }

    @Override public ELRailSignal fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        ELRailSignal eLRailSignal = new ELRailSignal();
        while (reader.hasAttribute()) {
            final String attributeTag = reader.nextAttributeName();
            // A binder reads the value itself through nextAttributeValue, so only the unmapped
            // path needs skipAttributeValue to advance.
            AttributeBinder attributeBinder = attributeBinders.get(attributeTag);
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, config, eLRailSignal);
            } else {
                // Namespace declarations pass even in strict mode: xmlns:xsi is skipped, while an
                // unknown Id attribute throws.
                if (config.exceptionOnUnreadXml() && !attributeTag.startsWith("xmlns")) {
                    throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeTag, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                reader.skipAttributeValue();
            }
        }

        while (true) {
            if (reader.hasElement()) {
                reader.beginElement();
                final String elementTag = reader.nextElementName();
                ChildElementBinder elementBinder = childElementBinders.get(elementTag);
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, eLRailSignal);
                    // The record adapter leaves its end tag unread, so it is consumed here before
                    // the next sibling is examined.
                    reader.endElement();
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.builderOf("Could not map the xml element with the tag name <", elementTag, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    } else {
                        // Discards the rest of the unknown element in place of the endElement call
                        // used on the mapped path.
                        reader.skipRemainingElement();
                    }
                }
            } else if (reader.hasTextContent()) {
                  if (config.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                  } else {
                        reader.skipTextContent();
                  }
            } else {
                break;
            }
        }

        // A signal with no record children comes back with a null list, not an empty one.
        return eLRailSignal;
    }

    {
        attributeBinders.put("Qualifier", new AttributeBinder<ELRailSignal>() {
            public void fromXml(XmlReader reader, TikXmlConfig config, ELRailSignal object) throws IOException {
                ((ELRailSignal) object).setQualifier(reader.nextAttributeValue());
            }
        });

        childElementBinders.put("ELRailSignalRecord", new ChildElementBinder<ELRailSignal>() {
            public void fromXml(XmlReader reader, TikXmlConfig config, ELRailSignal object) throws IOException {
                // The list is created lazily on the first record, so three ELRailSignalRecord
                // children give a three-element list in the order read.
                if(((ELRailSignal) object).getRecords() == null) {
                    ((ELRailSignal) object).setRecords(new ArrayList<ELRailSignalRecord>());
                }
                ((ELRailSignal) object).getRecords().add(config.getTypeAdapter(ELRailSignalRecord.class).fromXml(reader, config));
            }
        });
    }
}
