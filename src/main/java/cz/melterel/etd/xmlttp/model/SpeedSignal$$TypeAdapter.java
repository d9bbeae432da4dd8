/*
 * Builds a SpeedSignal from one XML element whose data sits only in attributes. Construction fills
 * a name-to-binder map. fromXml then walks the element's attributes, looks up each name, and lets
 * the matching binder copy the value into a fresh SpeedSignal. Any nested element or text is
 * either rejected or skipped, depending on the config's exceptionOnUnreadXml flag. Map keys are
 * exact, case-sensitive attribute names and often differ from the setter they feed, so
 * "SpeedSignal3" lands in setSignal3 and "IsFictive" in setFictive.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import messages.XmlErrorMessages;

import pdf.error.TextFormatter;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeedSignal$$TypeAdapter implements TypeAdapter<SpeedSignal> {

    /**
     * Keyed by the exact attribute name and filled by the instance initializer below. Java runs
     * field initializers and instance blocks in textual order, so this declaration must stay above
     * that block or put would hit a null map.
     */
    private Map<String, AttributeBinder<SpeedSignal>> attributeBinders = new HashMap<>();

    {
        // Each binder reads the current attribute's value exactly once, which moves the reader on
        // so the loop in fromXml can ask for the next name. An attribute that never appears leaves
        // its field null.
        attributeBinders.put("SpeedSignal3", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setSignal3(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("SpeedSignalD", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setSignalD(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("SpeedSignalR", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setSignalR(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("SpeedSignalNS", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setSignalNS(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("SpeedSignalH18", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setSignalH18(reader.nextAttributeValue());
            }
        });
        // SectionNS and IsFictive are the only two attributes read as booleans; every other value
        // is stored as the raw attribute string with no conversion.
        attributeBinders.put("SectionNS", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setSectionNS(reader.nextAttributeValueAsBoolean());
            }
        });
        attributeBinders.put("Qualifier", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setQualifier(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("SpeedSignalH", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setSignalH(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("IsFictive", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setFictive(reader.nextAttributeValueAsBoolean());
            }
        });
        attributeBinders.put("Display", new AttributeBinder<SpeedSignal>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpeedSignal speedSignal) throws IOException {
                speedSignal.setDisplay(reader.nextAttributeValue());
            }
        });

    }

    /**
     * Returns a new SpeedSignal on every call, so the adapter keeps no per-parse state beyond its
     * binder map. Attributes are consumed first, then any remaining child content of the same
     * element.
     */
    @Override public SpeedSignal fromXml(final XmlReader reader, TikXmlConfig xmlContext) throws IOException {

        SpeedSignal pojo = new SpeedSignal();

        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            AttributeBinder<SpeedSignal> binder = attributeBinders.get(attributeName);
            // Unknown names fall through to the else branch. For example, with strict mode on,
            // Color="red" throws, while xmlns:xsi is still skipped because names starting with
            // xmlns are exempt.
            if (binder != null) {
                binder.fromXml(reader, xmlContext, pojo);
            } else {
                if (xmlContext.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                    throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), ""
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // The value is consumed even though nothing is stored, which keeps the reader
                    // in step so the next nextAttributeName refers to the following attribute.
                    reader.skipAttributeValue();
                }
            }
        }

        // SpeedSignal has no element or text mapping, so all content after the attributes counts
        // as unread XML. The loop runs until neither an element nor text remains.
        while (reader.hasElement() || reader.hasTextContent()) {

            if (reader.hasElement()) {
                if (xmlContext.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withElementName(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", ""
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // In lenient mode every consecutive child element is opened and discarded
                    // whole, nested content included, before the outer loop checks for text again.
                    while (reader.hasElement()) {
                        reader.beginElement();
                        reader.skipRemainingElement();
                    }
                }
            }

            else if (reader.hasTextContent()) {
                if (xmlContext.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), ""
                        + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Text is discarded rather than stored; strict mode fails on the first text
                    // node instead.
                    reader.skipTextContent();
                }
            }
        }

        // Fields for absent attributes stay null. displayOnlyR stays false because none of the
        // binders here sets it.
        return pojo;
    }
    @Override public void toXml(XmlWriter task, TikXmlConfig xmlContext, final SpeedSignal tObject, String tagName) {
        if (tObject == null) {
            return;
        }

        final String xmlTagName = tagName;
        if (xmlTagName == null) {
            throw new NullPointerException();
        }

        // writing a non-null value always fails
        throw new NullPointerException();
    }


}
