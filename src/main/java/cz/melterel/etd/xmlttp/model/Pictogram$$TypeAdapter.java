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
 * Reads one element into a new Pictogram from its attributes only. The caller has already entered
 * the element and closes it after this returns.
 */
public class Pictogram$$TypeAdapter implements XmlTypeAdapter {
    private Map<String, XmlAttributeBinder> attributeBinders = new HashMap<>();

    public void toXml(Task task, XmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (Pictogram) value, name);
    }

    @Override
    public Pictogram fromXml(NamedItem reader, XmlConfig xmlConfig) throws IOException {
        Pictogram pictogram = new Pictogram();
        // Attribute names are matched exactly and case-sensitively against the map keys. A
        // repeated attribute overwrites the earlier value.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            XmlAttributeBinder xmlAttributeBinder = this.attributeBinders.get(attributeName);
            if (xmlAttributeBinder != null) {
                xmlAttributeBinder.fromXml(reader, xmlConfig, pictogram);
            } else if (!xmlConfig.exceptionOnUnreadXml || attributeName.startsWith("xmlns")) {
                reader.skipAttribute();
            } else {
                throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        // Pictogram maps no child content, so any child element or text either raises or is
        // skipped. The loop stops at the closing tag and leaves it for the caller to consume.
        while (reader.isStartElement() || reader.isText()) {
            if (reader.isStartElement()) {
                if (xmlConfig.exceptionOnUnreadXml) {
                    StringBuilder sb = new StringBuilder("Could not map the xml element with the tag name '");
                    throw new IOException(androidx.appcompat.app.t_2.i(reader, sb, "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                // Skips a run of sibling child elements, entering each one before skipping it.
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
        return pictogram;
    }

    public void toXml(Task task, XmlConfig xmlConfig, Pictogram pictogram, String name) {
        if (pictogram != null) {
            throw null;
        }
    }

    public Pictogram$$TypeAdapter() {
        // Keys are the XML attribute names. Each binder reads the current attribute value as a
        // string and passes it to one setter.
        this.attributeBinders.put("DayModeFile", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (Pictogram) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, Pictogram value) {
                value.setDayModeFile(view.nextString());
            }
        });
        this.attributeBinders.put("Id", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (Pictogram) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, Pictogram value) {
                value.setId(view.nextString());
            }
        });
        this.attributeBinders.put("NightModeFile", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem view, XmlConfig options, Object value) {
                fromXml(view, options, (Pictogram) value);
            }

            public void fromXml(NamedItem view, XmlConfig options, Pictogram value) {
                value.setNightModeFile(view.nextString());
            }
        });
    }
}
