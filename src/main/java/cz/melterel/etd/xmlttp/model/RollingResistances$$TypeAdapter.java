/*
 * Reads a RollingResistances container from an opened XML element, appending each
 * RollingResistance child to its list by delegating to the RollingResistance adapter from
 * TikXmlConfig. No attributes are mapped, so each one is skipped or, in strict mode, rejected,
 * unless it declares a namespace. Each child element is opened, dispatched by tag name to a binder
 * and then closed. Other children and any text are skipped or rejected according to
 * exceptionOnUnreadXml.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import com.tickaroo.tikxml.typeadapter.TypeAdapter;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RollingResistances$$TypeAdapter implements TypeAdapter {
    /**
     * Has one entry, for the tag name RollingResistance, matched exactly.
     */
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<>();

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (RollingResistances) value, name);
    }

    @Override
    public RollingResistances fromXml(XmlReader reader, TikXmlConfig xmlConfig) throws IOException {
        RollingResistances rollingResistances = new RollingResistances();
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // Without attribute binders, any attribute that is not a namespace declaration is
            // unread input.
            if (!xmlConfig.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                reader.skipAttributeValue();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        // Returns only when no further child element or text is pending, or exits by throwing. An
        // element with no RollingResistance children yields a null list.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement();
                String elementName = reader.nextElementName();
                ChildElementBinder xmlElementBinder = this.childElementBinders.get(elementName);
                if (xmlElementBinder != null) {
                    xmlElementBinder.fromXml(reader, xmlConfig, rollingResistances);
                    // Closing the child after the nested adapter has finished brings the reader
                    // back to this container's level before the next check.
                    reader.endElement();
                } else if (xmlConfig.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml element with the tag name <", elementName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // The unknown child was already opened by beginElement, so this drops its
                    // remaining content.
                    reader.skipRemainingElement();
                }
            } else if (!reader.hasTextContent()) {
                return rollingResistances;
            } else if (!xmlConfig.exceptionOnUnreadXml()) {
                reader.skipTextContent();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
    }

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, RollingResistances rollingResistances, String name) {
        if (rollingResistances != null) {
            throw null;
        }
    }

    public RollingResistances$$TypeAdapter() {
        this.childElementBinders.put("RollingResistance", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig config, Object value) throws IOException {
                fromXml(reader, config, (RollingResistances) value);
            }

            public void fromXml(XmlReader reader, TikXmlConfig config, RollingResistances value) throws IOException {
                // The list is created on the first RollingResistance child and appended to
                // afterwards, so two children yield a two-element list in document order.
                if (value.getRollingResistanceList() == null) {
                    value.setRollingResistanceList(new ArrayList<>());
                }
                value.getRollingResistanceList().add((RollingResistance) config.getTypeAdapter(RollingResistance.class).fromXml(reader, config));
            }
        });
    }
}
