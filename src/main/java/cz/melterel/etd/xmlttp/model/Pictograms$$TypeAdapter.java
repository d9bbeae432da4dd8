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
 * Reads a container element whose only mapped children are Pictogram elements. None of its own
 * attributes are mapped.
 */
public class Pictograms$$TypeAdapter implements XmlTypeAdapter {
    private Map<String, XmlElementBinder> childElementBinders = new HashMap<>();

    public void toXml(Task task, XmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (Pictograms) value, name);
    }

    @Override
    public Pictograms fromXml(NamedItem reader, XmlConfig xmlConfig) throws IOException {
        Pictograms pictograms = new Pictograms();
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // There are no attribute binders, so every attribute not starting with "xmlns" raises
            // when unread XML is an error.
            if (!xmlConfig.exceptionOnUnreadXml || attributeName.startsWith("xmlns")) {
                reader.skipAttribute();
            } else {
                throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        while (true) {
            if (reader.isStartElement()) {
                // The child is entered before its name is known, so both the binder path and
                // skipElement start inside it. Only the binder path calls endElement here.
                reader.beginElement();
                String elementName = reader.elementName();
                XmlElementBinder xmlElementBinder = this.childElementBinders.get(elementName);
                if (xmlElementBinder != null) {
                    xmlElementBinder.fromXml(reader, xmlConfig, pictograms);
                    reader.endElement();
                } else if (xmlConfig.exceptionOnUnreadXml) {
                    throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, TextFormatter.concat("Could not map the xml element with the tag name <", elementName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipElement();
                }
            } else if (!reader.isText()) {
                // Anything other than a start tag or text means the container's end has been
                // reached, and the caller consumes it.
                return pictograms;
            } else if (!xmlConfig.exceptionOnUnreadXml) {
                reader.skipText();
            } else {
                throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
    }

    public void toXml(Task task, XmlConfig xmlConfig, Pictograms pictograms, String name) {
        if (pictograms != null) {
            throw null;
        }
    }

    public Pictograms$$TypeAdapter() {
        this.childElementBinders.put("Pictogram", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlConfig config, Object value) throws IOException {
                fromXml(reader, config, (Pictograms) value);
            }

            public void fromXml(NamedItem reader, XmlConfig config, Pictograms value) throws IOException {
                // The list is created on the first Pictogram child only. Children are appended in
                // document order.
                if (value.getPictogramList() == null) {
                    value.setPictogramList(new ArrayList<>());
                }
                // Looks up the Pictogram adapter for each child rather than caching it.
                value.getPictogramList().add((Pictogram) config.tikXml.getTypeAdapter(Pictogram.class).fromXml(reader, config));
            }
        });
    }
}
