package cz.melterel.etd.xmlttp.model;

import app.compose.util.ComposeHelpers;

import xmlio.NamedItem;
import xmlio.Task;
import xmlio.XmlConfig;

import xmladapter.XmlTypeAdapter;
import xmladapter.XmlElementBinder;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the container whose only mapped children are RollingResistance elements. None of its
 * attributes are mapped.
 */
public class RollingResistances$$TypeAdapter implements XmlTypeAdapter {
    private Map<String, XmlElementBinder> childElementBinders = new HashMap<>();

    public void toXml(Task task, XmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (RollingResistances) value, name);
    }

    @Override
    public RollingResistances fromXml(NamedItem reader, XmlConfig xmlConfig) throws IOException {
        RollingResistances rollingResistances = new RollingResistances();
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // There are no attribute binders, so any attribute not starting with "xmlns" raises
            // when unread XML is an error.
            if (!xmlConfig.exceptionOnUnreadXml || attributeName.startsWith("xmlns")) {
                reader.skipAttribute();
            } else {
                throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        while (true) {
            if (reader.isStartElement()) {
                // Entering the child first lets the binder read it from inside, and skipElement
                // also starts from inside. Only a bound child is closed with endElement here.
                reader.beginElement();
                String elementName = reader.elementName();
                XmlElementBinder xmlElementBinder = this.childElementBinders.get(elementName);
                if (xmlElementBinder != null) {
                    xmlElementBinder.fromXml(reader, xmlConfig, rollingResistances);
                    reader.endElement();
                } else if (xmlConfig.exceptionOnUnreadXml) {
                    throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml element with the tag name <", elementName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipElement();
                }
            } else if (!reader.isText()) {
                // Anything other than a start tag or text marks the container's end, which the
                // caller consumes.
                return rollingResistances;
            } else if (!xmlConfig.exceptionOnUnreadXml) {
                reader.skipText();
            } else {
                throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
    }

    public void toXml(Task task, XmlConfig xmlConfig, RollingResistances rollingResistances, String name) {
        if (rollingResistances != null) {
            throw null;
        }
    }

    public RollingResistances$$TypeAdapter() {
        this.childElementBinders.put("RollingResistance", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlConfig config, Object value) throws IOException {
                fromXml(reader, config, (RollingResistances) value);
            }

            public void fromXml(NamedItem reader, XmlConfig config, RollingResistances value) throws IOException {
                // The list is created lazily, so it exists only when at least one child matched.
                if (value.getRollingResistanceList() == null) {
                    value.setRollingResistanceList(new ArrayList<>());
                }
                // Each child is parsed by the RollingResistance adapter fetched from the shared
                // configuration and appended in document order.
                value.getRollingResistanceList().add((RollingResistance) config.tikXml.getTypeAdapter(RollingResistance.class).fromXml(reader, config));
            }
        });
    }
}
