/*
 * Maps one XML element onto a Note8 by reading five attributes, TrainSpeed, BrakePercent2,
 * Note1Id, BrakePercent1 and PictId, into its string setters. The constructor registers a binder
 * for each attribute name. fromXml then reads the attributes one by one, routing known names to
 * their binders and skipping or rejecting the rest according to exceptionOnUnreadXml. Content
 * inside the element, whether child tags or text, is not mapped: it is skipped in lenient mode or
 * turned into an IOException in strict mode. The element must already be open when fromXml starts,
 * and its closing tag is left to the caller.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;

public class Note8$$TypeAdapter implements TypeAdapter {

    /**
     * Maps exact attribute names to binders; lookup is by key, so neither the registration order
     * here nor the order of attributes in the XML affects the result.
     */
    private Map<String, AttributeBinder> attributeBinders = new HashMap<>();

    public Note8$$TypeAdapter(){
        attributeBinders.put("TrainSpeed", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                // The cast makes Java pick the Note8 overload rather than this one, so the call
                // does not loop; a wrong instance type throws ClassCastException.
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, Note8 instance) throws IOException {
                
                // Stored verbatim as text: a TrainSpeed of "120" becomes the string "120", and no
                // number or range check happens here.
                instance.setTrainSpeed(namedItem.nextAttributeValue());
            }
        });
        attributeBinders.put("BrakePercent2", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, Note8 instance) throws IOException {
                
                // BrakePercent1 and BrakePercent2 are separate attributes with separate fields,
                // and one never fills the other.
                instance.setBrakePercent2(namedItem.nextAttributeValue());
            }
        });
        attributeBinders.put("Note1Id", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, Note8 instance) throws IOException {
                
                instance.setNote1Id(namedItem.nextAttributeValue());
            }
        });
        attributeBinders.put("BrakePercent1", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, Note8 instance) throws IOException {
                
                instance.setBrakePercent1(namedItem.nextAttributeValue());
            }
        });
        attributeBinders.put("PictId", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, Note8 instance) throws IOException {
                
                // The PictId attribute lands in a String field; it is not read through the PictId
                // element adapter.
                instance.setPictId(namedItem.nextAttributeValue());
            }
        });
    }

    public void toXml(XmlWriter writer, TikXmlConfig config, Note8 value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void toXml(XmlWriter writer, TikXmlConfig config, Object value, String tagName) {
        this.toXml(writer, config, (Note8) value, tagName);
    }

    @Override
    public Note8 fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        // All five fields start null, and any attribute absent from the element stays null in the
        // result.
        Note8 instance = new Note8();
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // A null lookup means the name has no binder, which sends it to the strict check or to
            // the skip below.
            AttributeBinder attributeBinder = attributeBinders.get(attributeName);
            if(attributeBinder != null){
                attributeBinder.fromXml(reader, config, instance);
            } else if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                // Names starting with "xmlns" never reach this throw, so namespace declarations do
                // not fail parsing.
                throw new IOException(XmlErrorMessages.withPath(reader,
                        TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            } else {
                // Skipping consumes the value so that the next hasAttribute check sees the
                // following attribute.
                reader.skipAttributeValue();
            }
        }

        // Loops until neither a child element nor text is next, that is, until the reader is at
        // this element's end.
        while (reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                if (config.exceptionOnUnreadXml()) {
                    // Strict mode stops at the first child element, so a Note8 element with nested
                    // content yields no instance.
                    throw new IOException(XmlErrorMessages.withElementName(reader,
                            new StringBuilder("Could not map the xml element with the tag name '"), "' at path ",
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Skip the child element even if there is no binder defined to read it.
                    while (reader.hasElement()) {
                        // Each child is opened and discarded together with all its nested content;
                        // the outer loop then handles any text between children.
                        reader.beginElement();
                        reader.skipRemainingElement();
                    }
                }
            } else if (reader.hasTextContent()){
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader,
                            new StringBuilder("Could not map the xml element's text content at path '"),
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Text content inside the element is discarded so the loop can make progress.
                    reader.skipTextContent();
                }
            }
        }

        return instance;
    }
}
