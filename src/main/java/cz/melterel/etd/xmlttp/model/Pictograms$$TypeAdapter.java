/*
 * Reads a Pictograms container from an opened XML element and collects each Pictogram child into
 * its list, handing every child to the Pictogram type adapter obtained from TikXmlConfig.
 * Attributes are never mapped, so each one is skipped or, in strict mode, reported, unless it is a
 * namespace declaration. For each child element the adapter opens it, looks up a binder by tag
 * name, lets the binder parse it and then closes it. Unknown children and stray text are skipped
 * or rejected according to exceptionOnUnreadXml.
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

public class Pictograms$$TypeAdapter implements TypeAdapter {
    /**
     * Holds a single entry, for the tag name Pictogram, and the lookup is exact and
     * case-sensitive.
     */
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<>();

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (Pictograms) value, name);
    }

    @Override
    public Pictograms fromXml(XmlReader reader, TikXmlConfig xmlConfig) throws IOException {
        Pictograms pictograms = new Pictograms();
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // With no attribute binders, every attribute that is not a namespace declaration
            // counts as unread input.
            if (!xmlConfig.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                reader.skipAttributeValue();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        // Ends only by returning once the reader shows neither another child element nor text, or
        // by throwing. For an element with no Pictogram children the result keeps a null list.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement();
                String elementName = reader.nextElementName();
                ChildElementBinder xmlElementBinder = this.childElementBinders.get(elementName);
                if (xmlElementBinder != null) {
                    xmlElementBinder.fromXml(reader, xmlConfig, pictograms);
                    // Closing the child here, after the nested adapter has read its attributes and
                    // content, returns the reader to this container's level for the next
                    // iteration.
                    reader.endElement();
                } else if (xmlConfig.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml element with the tag name <", elementName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // beginElement has already opened the unknown child, so this discards the rest
                    // of it.
                    reader.skipRemainingElement();
                }
            } else if (!reader.hasTextContent()) {
                return pictograms;
            } else if (!xmlConfig.exceptionOnUnreadXml()) {
                reader.skipTextContent();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
    }

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, Pictograms pictograms, String name) {
        if (pictograms != null) {
            throw null;
        }
    }

    public Pictograms$$TypeAdapter() {
        this.childElementBinders.put("Pictogram", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig config, Object value) throws IOException {
                fromXml(reader, config, (Pictograms) value);
            }

            public void fromXml(XmlReader reader, TikXmlConfig config, Pictograms value) throws IOException {
                // The list is created on the first Pictogram child and reused for the rest, so it
                // keeps document order. For example, three Pictogram children give a list of three
                // in the order they were read.
                if (value.getPictogramList() == null) {
                    value.setPictogramList(new ArrayList<>());
                }
                value.getPictogramList().add((Pictogram) config.getTypeAdapter(Pictogram.class).fromXml(reader, config));
            }
        });
    }
}
