/*
 * Reads a TunnelXML element from its tunnelId and start attributes into a new TunnelXML. Any child
 * element or text content is rejected or skipped, as options.exceptionOnUnreadXml() decides. Only
 * two of the object's fields are filled from XML; qualifier, beginningKm and endKm keep the values
 * TunnelXML starts with. The constructor builds the binder map once, and fromXml consumes all
 * attributes before scanning the body. The reader must be inside the opened element, and closing
 * it is left to the caller.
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
public class TunnelXML$$TypeAdapter implements TypeAdapter {

    // Keys are the exact lower-camel-case names "tunnelId" and "start"; any other spelling or case
    // counts as unmapped.
    private Map<String, AttributeBinder> attributeBinders = new HashMap<String, AttributeBinder>();

    public TunnelXML$$TypeAdapter() {
        attributeBinders.put("tunnelId", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig options, Object content) throws IOException {
                fromXml(reader, options, (TunnelXML) content);
            }

            public void fromXml(XmlReader reader, TikXmlConfig options, TunnelXML content) throws IOException {
                // The raw attribute text becomes the id; the id stays null if the attribute is
                // absent.
                content.setTunnelId(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("start", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig options, Object content) throws IOException {
                fromXml(reader, options, (TunnelXML) content);
            }

            public void fromXml(XmlReader reader, TikXmlConfig options, TunnelXML content) throws IOException {
                // The attribute text is parsed by the reader into a boolean and boxed into the
                // Boolean field, so a missing start attribute leaves it null.
                content.setStart(reader.nextAttributeValueAsBoolean());
            }
        });
    }

    @Override
    public void toXml(XmlWriter writer, TikXmlConfig options, Object content, String rootElement) {
        // Casts and delegates to the typed overload, so content of another class fails with
        // ClassCastException.
        toXml(writer, options, (TunnelXML) content, rootElement);
    }

    @Override
    public TunnelXML fromXml(XmlReader reader, TikXmlConfig options) throws IOException {
        TunnelXML content = new TunnelXML();

        while(reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // A matched binder reads the value itself, so only the unmapped path calls
            // skipAttributeValue.
            AttributeBinder attributeBinder = attributeBinders.get(attributeName);
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, options, content);
            } else {
                if (options.exceptionOnUnreadXml()) {
                    // Namespace declarations, whose names begin with xmlns, are accepted even in
                    // strict mode.
                    if (!attributeName.startsWith("xmlns")) {
                        throw new IOException(XmlErrorMessages.withPath(reader, pdf.error.TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    }
                }
                reader.skipAttributeValue();
            }
        }

        // Loops until the body has neither children nor text left, handling mixed runs over
        // several passes.
        while(reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                if (options.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withElementName(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // In lenient mode, each consecutive child is entered and consumed whole before
                    // text is checked again.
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

    public void toXml(XmlWriter writer, TikXmlConfig options, TunnelXML content, String rootElement) {
        // Writing is not supported: any non-null content fails with a NullPointerException.
        if (content != null) {
            throw new NullPointerException();
        }
    }
}
