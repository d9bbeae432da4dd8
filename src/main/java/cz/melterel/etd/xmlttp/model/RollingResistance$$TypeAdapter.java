package cz.melterel.etd.xmlttp.model;

import app.compose.util.ComposeHelpers;

import xmlio.NamedItem;
import xmlio.Task;
import xmlio.XmlConfig;

import xmladapter.XmlTypeAdapter;
import xmladapter.XmlAttributeBinder;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads one RollingResistance element from its attributes. The caller has already entered the
 * element and calls endElement after this returns.
 */
public class RollingResistance$$TypeAdapter implements XmlTypeAdapter {
    private Map<String, XmlAttributeBinder> attributeBinders = new HashMap<>();

    public void toXml(Task task, XmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (RollingResistance) value, name);
    }

    @Override
    public RollingResistance fromXml(NamedItem reader, XmlConfig xmlConfig) throws IOException {
        RollingResistance rollingResistance = new RollingResistance();
        // Lookup is exact and case-sensitive. A repeated attribute overwrites the value set by the
        // earlier one.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            XmlAttributeBinder xmlAttributeBinder = this.attributeBinders.get(attributeName);
            if (xmlAttributeBinder != null) {
                xmlAttributeBinder.fromXml(reader, xmlConfig, rollingResistance);
            } else if (!xmlConfig.exceptionOnUnreadXml || attributeName.startsWith("xmlns")) {
                reader.skipAttribute();
            } else {
                throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        // Child elements and text are not mapped. They raise when exceptionOnUnreadXml is set and
        // are skipped otherwise. The loop stops at the closing tag without consuming it.
        while (reader.isStartElement() || reader.isText()) {
            if (reader.isStartElement()) {
                if (xmlConfig.exceptionOnUnreadXml) {
                    StringBuilder sb = new StringBuilder("Could not map the xml element with the tag name '");
                    throw new IOException(androidx.appcompat.app.t_2.i(reader, sb, "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                // Enters and skips each consecutive sibling child.
                while (reader.isStartElement()) {
                    reader.beginElement();
                    reader.skipElement();
                }
            } else if (reader.isText()) {
                if (xmlConfig.exceptionOnUnreadXml) {
                    throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                reader.skipText();
            }
        }
        return rollingResistance;
    }

    public void toXml(Task task, XmlConfig xmlConfig, RollingResistance rollingResistance, String name) {
        if (rollingResistance != null) {
            throw null;
        }
    }

    public RollingResistance$$TypeAdapter() {
        // Each key is an XML attribute name. Its binder reads the value as a string into the
        // matching setter, and an unlisted name never reaches a setter.
        this.attributeBinders.put("Abbreviation", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (RollingResistance) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, RollingResistance value) {
                value.setAbbreviation(view.nextString());
            }
        });
        this.attributeBinders.put("TextHandle", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (RollingResistance) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, RollingResistance value) {
                value.setTextHandle(view.nextString());
            }
        });
        this.attributeBinders.put("Id", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (RollingResistance) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, RollingResistance value) {
                value.setId(view.nextString());
            }
        });
    }
}
