/*
 * Reads one Pictogram from an XML element the reader has already opened, copying its DayModeFile,
 * Id and NightModeFile attributes into a new Pictogram through the binders the constructor
 * registers. fromXml first drains every attribute and routes each one by name to a binder. It then
 * consumes any child elements or text, which this type never maps.
 * TikXmlConfig.exceptionOnUnreadXml decides how unmapped input is handled: when true it raises an
 * IOException that carries the XML path, and when false the input is skipped. The caller opens and
 * closes the element, as Pictograms$$TypeAdapter does around each call.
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

public class Pictogram$$TypeAdapter implements TypeAdapter {
    /**
     * Keyed by exact, case-sensitive attribute name and filled once in the constructor, so an
     * attribute is bound only when its name matches a key here exactly; for example, "id" in lower
     * case would count as unread.
     */
    private Map<String, AttributeBinder> attributeBinders = new HashMap<>();

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, Object value, String name) {
        toXml(task, xmlConfig, (Pictogram) value, name);
    }

    @Override
    public Pictogram fromXml(XmlReader reader, TikXmlConfig xmlConfig) throws IOException {
        Pictogram pictogram = new Pictogram();
        // All attributes are read before any child content is examined. Each branch consumes the
        // current attribute's value, so the next hasAttribute check moves on to the following
        // attribute.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            AttributeBinder xmlAttributeBinder = this.attributeBinders.get(attributeName);
            if (xmlAttributeBinder != null) {
                xmlAttributeBinder.fromXml(reader, xmlConfig, pictogram);
            } else if (!xmlConfig.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                // Namespace declarations are skipped even in strict mode; startsWith matches both
                // xmlns and prefixed forms such as xmlns:x.
                reader.skipAttributeValue();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
        }
        // Pictogram maps no child elements or text, so anything found here is unread input. Strict
        // mode throws at the first such item; otherwise the loop keeps skipping until neither an
        // element nor text remains.
        while (reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                if (xmlConfig.exceptionOnUnreadXml()) {
                    StringBuilder sb = new StringBuilder("Could not map the xml element with the tag name '");
                    throw new IOException(XmlErrorMessages.withElementName(reader, sb, "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
                // Skips a run of sibling elements. Each one has to be opened with beginElement
                // before skipRemainingElement can discard the rest of it.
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
        return pictogram;
    }

    public void toXml(XmlWriter task, TikXmlConfig xmlConfig, Pictogram pictogram, String name) {
        if (pictogram != null) {
            throw null;
        }
    }

    public Pictogram$$TypeAdapter() {
        // Each binder stores the string from nextAttributeValue as given, without parsing or
        // validation. If the reader yields the same attribute name twice, the later value
        // overwrites the earlier one.
        this.attributeBinders.put("DayModeFile", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (Pictogram) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, Pictogram value) throws IOException {
                value.setDayModeFile(view.nextAttributeValue());
            }
        });
        this.attributeBinders.put("Id", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (Pictogram) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, Pictogram value) throws IOException {
                value.setId(view.nextAttributeValue());
            }
        });
        this.attributeBinders.put("NightModeFile", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader view, TikXmlConfig options, Object value) throws IOException {
                fromXml(view, options, (Pictogram) value);
            }

            public void fromXml(XmlReader view, TikXmlConfig options, Pictogram value) throws IOException {
                value.setNightModeFile(view.nextAttributeValue());
            }
        });
    }
}
