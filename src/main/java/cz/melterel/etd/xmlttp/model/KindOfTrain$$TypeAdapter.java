/*
 * Turns one XML element into a KindOfTrain by copying its Abbreviation, TextHandle and Id
 * attributes into the object's setters as plain strings. The constructor fills a name-to-binder
 * map once, and fromXml then walks the element's attributes. It hands each known name to its
 * binder and either skips or rejects every other name, depending on the config's
 * exceptionOnUnreadXml flag. Child elements and text inside the element are not mapped: they are
 * skipped or cause an IOException. fromXml starts at the element's attributes, so the element must
 * already be open, as KindsOfTrain$$TypeAdapter does before delegating, and it stops before the
 * closing tag.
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

public class KindOfTrain$$TypeAdapter implements TypeAdapter {

    /**
     * Keys are exact, case-sensitive attribute names, filled in the constructor and only read
     * afterwards, so an attribute named "id" instead of "Id" finds no binder and takes the
     * unknown-attribute path.
     */
    private Map<String, AttributeBinder> attributeBinders = new HashMap<>();

    public KindOfTrain$$TypeAdapter(){
        attributeBinders.put("Abbreviation", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                // The cast makes Java pick the typed overload below as the more specific match, so
                // this call does not recurse into itself; an instance of another type fails here
                // with ClassCastException.
                fromXml(namedItem, config, (KindOfTrain) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, KindOfTrain instance) throws IOException {
                
                // The value is stored as read, with no trimming or conversion; an absent attribute
                // leaves the field null, and a repeated one would leave the last value.
                instance.setAbbreviation(namedItem.nextAttributeValue());
            }
        });
        attributeBinders.put("TextHandle", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (KindOfTrain) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, KindOfTrain instance) throws IOException {
                
                instance.setTextHandle(namedItem.nextAttributeValue());
            }
        });
        attributeBinders.put("Id", new AttributeBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (KindOfTrain) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, KindOfTrain instance) throws IOException {
                
                instance.setId(namedItem.nextAttributeValue());
            }
        });
    }

    public void toXml(XmlWriter writer, TikXmlConfig config, KindOfTrain value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void toXml(XmlWriter writer, TikXmlConfig config, Object value, String tagName) {
        this.toXml(writer, config, (KindOfTrain) value, tagName);
    }

    @Override
    public KindOfTrain fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        // The object starts with all three fields null and is filled in place as attributes are
        // read.
        KindOfTrain instance = new KindOfTrain();
        // Each attribute's value must be consumed before the next name can be read, which is why
        // every branch below either binds the value or skips it.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            AttributeBinder attributeBinder = attributeBinders.get(attributeName);
            if(attributeBinder != null){
                attributeBinder.fromXml(reader, config, instance);
            } else if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                // Strict mode rejects unknown names, except those starting with "xmlns", so
                // namespace declarations pass through to the skip below.
                throw new IOException(XmlErrorMessages.withPath(reader,
                        TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            } else {
                // Reached for namespace declarations in strict mode and for every unknown name in
                // lenient mode; skipping the value keeps the reader positioned at the next
                // attribute.
                reader.skipAttributeValue();
            }
        }

        // Runs until the reader sits at this element's closing tag, which is left for the caller
        // to consume.
        while (reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                // In strict mode the first child element aborts parsing, so no partly filled
                // instance is returned.
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withElementName(reader,
                            new StringBuilder("Could not map the xml element with the tag name '"), "' at path ",
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Skip the child element even if there is no binder defined to read it.
                    while (reader.hasElement()) {
                        // In lenient mode each nested element is opened and skipped whole, and
                        // then the outer loop checks again for trailing text or further elements.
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
                    // Lenient mode drops the text so the loop can reach the closing tag.
                    reader.skipTextContent();
                }
            }
        }

        return instance;
    }
}
