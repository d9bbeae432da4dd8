/*
 * Reads one XML element into a PictId, copying its Position and Value attributes as strings. A
 * binder map built in the constructor routes each attribute name to a setter. fromXml loops over
 * the attributes and then over any inner content, which is not mapped. Unknown attributes, child
 * elements and text either abort with an IOException or are skipped, depending on
 * exceptionOnUnreadXml, and attribute names starting with "xmlns" are skipped in both modes.
 * PictIds$$TypeAdapter asks the config for the PictId adapter for each <PictId> child, opening the
 * child before the call and closing it after.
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

public class PictId$$TypeAdapter implements TypeAdapter {

    /**
     * Two entries, "Position" and "Value"; a name matching neither, such as "value", is treated as
     * unknown.
     */
    private Map<String, AttributeBinder> attributeBinders = new HashMap<>();

    public PictId$$TypeAdapter(){
        attributeBinders.put("Position", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                // Casts the instance and then calls the PictId overload, which Java selects as the
                // more specific one, so the call does not recurse.
                fromXml(namedItem, config, (PictId) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, PictId instance) throws IOException {
                
                // Position keeps the raw attribute text with no conversion; when the attribute is
                // absent, the field stays null.
                instance.setPosition(namedItem.nextAttributeValue());
            }
        });
        attributeBinders.put("Value", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (PictId) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, PictId instance) throws IOException {
                
                // Value is handled the same way, and whatever the reader returns last for this
                // name is what remains.
                instance.setValue(namedItem.nextAttributeValue());
            }
        });
    }

    public void toXml(XmlWriter writer, TikXmlConfig config, PictId value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void toXml(XmlWriter writer, TikXmlConfig config, Object value, String tagName) {
        this.toXml(writer, config, (PictId) value, tagName);
    }

    @Override
    public PictId fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        // Both fields start null.
        PictId instance = new PictId();
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            AttributeBinder attributeBinder = attributeBinders.get(attributeName);
            if(attributeBinder != null){
                attributeBinder.fromXml(reader, config, instance);
            } else if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                // Namespace declarations escape this throw because of the "xmlns" prefix test.
                throw new IOException(XmlErrorMessages.withPath(reader,
                        TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            } else {
                // Consumes the unmapped value so the attribute loop can advance.
                reader.skipAttributeValue();
            }
        }

        // Ends at the element's closing tag, which this method does not consume.
        while (reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                if (config.exceptionOnUnreadXml()) {
                    // In strict mode any child element makes the whole parse fail here.
                    throw new IOException(XmlErrorMessages.withElementName(reader,
                            new StringBuilder("Could not map the xml element with the tag name '"), "' at path ",
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Skip the child element even if there is no binder defined to read it.
                    while (reader.hasElement()) {
                        // Lenient mode opens each nested element and throws it away with
                        // everything inside it.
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
                    // Lenient mode also drops text content.
                    reader.skipTextContent();
                }
            }
        }

        return instance;
    }
}
