/*
 * Reads one RollingResistance from an opened XML element, storing its Abbreviation, TextHandle and
 * Id attributes through name-keyed binders set up in the constructor. fromXml handles every
 * attribute first and then consumes any child elements or text, which this type does not map.
 * exceptionOnUnreadXml in TikXmlConfig chooses between throwing an IOException with the XML path
 * and silently skipping such input. RollingResistances$$TypeAdapter opens each element before
 * calling in and closes it afterwards.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import com.tickaroo.tikxml.typeadapter.TypeAdapter;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RollingResistance$$TypeAdapter implements TypeAdapter {
    /**
     * Attribute name to binder, matched exactly and case-sensitively. Three entries are added in
     * the constructor and the map is not changed afterwards.
     */
    private Map<String, AttributeBinder> attributeBinders = new HashMap<>();

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (RollingResistance) value, name);
    }

    @Override
    public RollingResistance fromXml(XmlReader reader, TikXmlConfig xmlConfig) throws IOException {
        RollingResistance rollingResistance = new RollingResistance();
        // Runs before the content loop below. Every branch consumes one attribute's value, which
        // moves hasAttribute on to the next attribute.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            AttributeBinder xmlAttributeBinder = this.attributeBinders.get(attributeName);
            if (xmlAttributeBinder != null) {
                xmlAttributeBinder.fromXml(reader, xmlConfig, rollingResistance);
            } else if (!xmlConfig.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                // Reached for an unknown attribute when strict mode is off, or for any namespace
                // declaration regardless of mode.
                reader.skipAttributeValue();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        // Any child element or text here is unread input, because RollingResistance maps none.
        // Strict mode throws on the first one; lenient mode skips until neither remains.
        while (reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                if (xmlConfig.exceptionOnUnreadXml()) {
                    StringBuilder sb = new StringBuilder("Could not map the xml element with the tag name '");
                    throw new IOException(XmlErrorMessages.withElementName(reader, sb, "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                // Each sibling has to be opened with beginElement before skipRemainingElement can
                // drop the rest of it.
                while (reader.hasElement()) {
                    reader.beginElement();
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                if (xmlConfig.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                reader.skipTextContent();
            }
        }
        return rollingResistance;
    }

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, RollingResistance rollingResistance, String name) {
        if (rollingResistance != null) {
            throw null;
        }
    }

    public RollingResistance$$TypeAdapter() {
        // Every binder copies the raw string from nextAttributeValue into the matching setter, and
        // a repeated attribute overwrites the earlier value.
        this.attributeBinders.put("Abbreviation", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (RollingResistance) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, RollingResistance value) throws IOException {
                value.setAbbreviation(view.nextAttributeValue());
            }
        });
        this.attributeBinders.put("TextHandle", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (RollingResistance) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, RollingResistance value) throws IOException {
                value.setTextHandle(view.nextAttributeValue());
            }
        });
        this.attributeBinders.put("Id", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (RollingResistance) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, RollingResistance value) throws IOException {
                value.setId(view.nextAttributeValue());
            }
        });
    }
}
