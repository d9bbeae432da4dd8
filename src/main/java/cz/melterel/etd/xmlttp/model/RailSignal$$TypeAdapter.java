/*
 * Reads one RailSignal from an XML element the reader has already opened, copying five attributes
 * into a new RailSignal through the binders the constructor registers. fromXml first drains every
 * attribute and hands each one to the binder registered under its exact name. It then consumes
 * child elements and text, none of which this type maps. Unmapped input raises an IOException that
 * names the XML path when TikXmlConfig.exceptionOnUnreadXml is true, and is skipped when it is
 * false. The element is opened and closed by the caller, not here.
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

public class RailSignal$$TypeAdapter implements TypeAdapter {
    /**
     * Maps each of the five XML attribute names to the binder that stores its value. It is filled
     * once per adapter instance in the constructor and only read after that.
     */
    private Map<String, AttributeBinder> attributeBinders = new HashMap<>();

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (RailSignal) value, name);
    }

    @Override
    public RailSignal fromXml(XmlReader reader, TikXmlConfig xmlConfig) throws IOException {
        RailSignal railSignal = new RailSignal();
        // Attributes are consumed before child content. Whichever branch runs reads or skips the
        // current value, so the loop advances one attribute per pass.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            AttributeBinder xmlAttributeBinder = this.attributeBinders.get(attributeName);
            if (xmlAttributeBinder != null) {
                xmlAttributeBinder.fromXml(reader, xmlConfig, railSignal);
            } else if (!xmlConfig.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                // Unknown attributes are skipped when strict mode is off. Namespace declarations,
                // xmlns or xmlns:prefix, are skipped in either mode.
                reader.skipAttributeValue();
            } else {
                // The message combines the attribute name with the reader's current path. For
                // example, an unknown Color attribute is reported with its name and the path where
                // it was found.
                throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        // RailSignal has no mapped child elements or text content. In strict mode the first such
        // item throws; otherwise the loop alternates between skipping elements and skipping text
        // until neither is left.
        while (reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                if (xmlConfig.exceptionOnUnreadXml()) {
                    StringBuilder sb = new StringBuilder("Could not map the xml element with the tag name '");
                    throw new IOException(XmlErrorMessages.withElementName(reader, sb, "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                // Each sibling element is opened and then discarded as a whole, so nested content
                // inside it is never looked at.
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
        return railSignal;
    }

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, RailSignal railSignal, String name) {
        if (railSignal != null) {
            throw null;
        }
    }

    public RailSignal$$TypeAdapter() {
        // The XML names carry a RailSignal prefix that the fields drop: RailSignalNote fills
        // signalNote, and RailSignalType, RailSignalClass and RailSignalDevice follow the same
        // pattern. Qualifier maps to qualifier unchanged. Values are stored unparsed, as
        // nextAttributeValue returns them.
        this.attributeBinders.put("RailSignalNote", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, RailSignal value) throws IOException {
                value.setSignalNote(view.nextAttributeValue());
            }
        });
        this.attributeBinders.put("RailSignalType", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, RailSignal value) throws IOException {
                value.setSignalType(view.nextAttributeValue());
            }
        });
        this.attributeBinders.put("RailSignalClass", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, RailSignal value) throws IOException {
                value.setSignalClass(view.nextAttributeValue());
            }
        });
        this.attributeBinders.put("RailSignalDevice", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, RailSignal value) throws IOException {
                value.setSignalDevice(view.nextAttributeValue());
            }
        });
        this.attributeBinders.put("Qualifier", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, RailSignal value) throws IOException {
                value.setQualifier(view.nextAttributeValue());
            }
        });
    }
}
