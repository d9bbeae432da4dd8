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
 * Reads one rail signal element from its attributes only. The caller enters the element before
 * this call and closes it afterwards.
 */
public class RailSignal$$TypeAdapter implements XmlTypeAdapter {
    private Map<String, XmlAttributeBinder> attributeBinders = new HashMap<>();

    public void toXml(Task task, XmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (RailSignal) value, name);
    }

    @Override
    public RailSignal fromXml(NamedItem reader, XmlConfig xmlConfig) throws IOException {
        RailSignal railSignal = new RailSignal();
        // Keys are matched exactly and case-sensitively. If an attribute repeats, the later value
        // replaces the earlier one.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            XmlAttributeBinder xmlAttributeBinder = this.attributeBinders.get(attributeName);
            if (xmlAttributeBinder != null) {
                xmlAttributeBinder.fromXml(reader, xmlConfig, railSignal);
            } else if (!xmlConfig.exceptionOnUnreadXml || attributeName.startsWith("xmlns")) {
                reader.skipAttribute();
            } else {
                throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        // No child content is mapped. Child elements and text raise when unread XML is an error
        // and are skipped otherwise. The loop ends at the closing tag and leaves it unread.
        while (reader.isStartElement() || reader.isText()) {
            if (reader.isStartElement()) {
                if (xmlConfig.exceptionOnUnreadXml) {
                    StringBuilder sb = new StringBuilder("Could not map the xml element with the tag name '");
                    throw new IOException(androidx.appcompat.app.t_2.i(reader, sb, "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                // Enters each consecutive child element and then skips it whole.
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
        return railSignal;
    }

    public void toXml(Task task, XmlConfig xmlConfig, RailSignal railSignal, String name) {
        if (railSignal != null) {
            throw null;
        }
    }

    public RailSignal$$TypeAdapter() {
        // Binder keys are the XML attribute names, which carry a "RailSignal" prefix that the
        // setters lack. Renaming a key changes which attribute fills the field, and an unmatched
        // attribute then raises or is skipped.
        this.attributeBinders.put("RailSignalNote", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, RailSignal value) {
                value.setSignalNote(view.nextString());
            }
        });
        this.attributeBinders.put("RailSignalType", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, RailSignal value) {
                value.setSignalType(view.nextString());
            }
        });
        this.attributeBinders.put("RailSignalClass", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, RailSignal value) {
                value.setSignalClass(view.nextString());
            }
        });
        this.attributeBinders.put("RailSignalDevice", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, RailSignal value) {
                value.setSignalDevice(view.nextString());
            }
        });
        this.attributeBinders.put("Qualifier", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (RailSignal) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, RailSignal value) {
                value.setQualifier(view.nextString());
            }
        });
    }
}
