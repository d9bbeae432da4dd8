/*
 * Reads a TrainType element, whose data lives only in its attributes. TextHandle and Id are copied
 * as strings into a new TrainType. Any child element or text content is rejected or skipped, as
 * options.exceptionOnUnreadXml() decides. The constructor builds the map from attribute name to
 * binder once, and fromXml looks up each attribute in it before scanning the body. The reader must
 * be inside the opened element; fromXml returns when the body is used up and leaves closing the
 * element to the caller.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class TrainType$$TypeAdapter implements TypeAdapter {

    // Keys are exact, case-sensitive attribute names, so "id" or "textHandle" count as unmapped.
    private Map<String, AttributeBinder> attributeBinders = new HashMap<String, AttributeBinder>();

    public TrainType$$TypeAdapter() {
        attributeBinders.put("TextHandle", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig options, Object content) throws IOException {
                fromXml(reader, options, (TrainType) content);
            }

            public void fromXml(XmlReader reader, TikXmlConfig options, TrainType content) throws IOException {
                // The raw attribute text is stored as it is; an absent attribute leaves the field
                // null.
                content.setTextHandle(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("Id", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig options, Object content) throws IOException {
                fromXml(reader, options, (TrainType) content);
            }

            public void fromXml(XmlReader reader, TikXmlConfig options, TrainType content) throws IOException {
                content.setId(reader.nextAttributeValue());
            }
        });
    }

    @Override
    public void toXml(XmlWriter writer, TikXmlConfig options, Object content, String rootElement) {
        // Casts and delegates to the typed overload, so content of another class fails with
        // ClassCastException.
        toXml(writer, options, (TrainType) content, rootElement);
    }

    @Override
    public TrainType fromXml(XmlReader reader, TikXmlConfig options) throws IOException {
        TrainType content = new TrainType();

        while(reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // A binder consumes the value itself, so skipAttributeValue is needed only for
            // unmapped names.
            AttributeBinder attributeBinder = attributeBinders.get(attributeName);
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, options, content);
            } else {
                if (options.exceptionOnUnreadXml()) {
                    // Names beginning with xmlns are namespace declarations and never raise an
                    // error.
                    if (!attributeName.startsWith("xmlns")) {
                        throw new IOException(XmlErrorMessages.withPath(reader, pdf.error.TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    }
                }
                reader.skipAttributeValue();
            }
        }

        // Repeats until the body holds neither children nor text, which is the element's end.
        // Mixed content such as text, child, text is handled across several passes.
        while(reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                if (options.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withElementName(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // In lenient mode, each sibling child is entered and consumed whole, so a run
                    // such as <a/><b/> is discarded before text is checked again.
                    while (reader.hasElement()) {
                        reader.beginElement();
                        reader.skipRemainingElement();
                    }
                }
            } else if (reader.hasTextContent()) {
                if (options.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipTextContent();
                }
            }
        }
        return content;
    }

    public void toXml(XmlWriter writer, TikXmlConfig options, TrainType content, String rootElement) {
        // Writing is not supported: any non-null content fails with a NullPointerException.
        if (content != null) {
            throw new NullPointerException();
        }
    }
}
