/*
 * Builds a Languages object from a container element by collecting each <Language> child into a
 * list, using the Language adapter that the TikXml config supplies. Attributes on the container
 * are not mapped, so they are skipped or rejected. The child loop opens each element, dispatches
 * on its tag name through the binder map, and closes the element afterwards. Unknown tags and
 * stray text follow the exceptionOnUnreadXml setting: they raise an IOException in strict mode and
 * are skipped otherwise.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Languages$$TypeAdapter implements TypeAdapter {

    /**
     * Holds a single binder under the tag "Language"; lookups are case-sensitive.
     */
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<>();

    public Languages$$TypeAdapter(){
        childElementBinders.put("Language", new ChildElementBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (Languages) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, Languages instance) throws IOException {
                // The list is made lazily, so a container with zero Language children leaves
                // getLanguage() returning null.
                if (instance.getLanguage() == null) instance.setLanguage(new ArrayList<Language>());
                // Parsing of the child is handed to the adapter registered for Language.class, and
                // its result is cast and appended, so the children keep their document order.
                instance.getLanguage().add((Language) config.getTypeAdapter(Language.class).fromXml(namedItem, config));
            }
        });
    }

    public void toXml(XmlWriter writer, TikXmlConfig config, Languages value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void toXml(XmlWriter writer, TikXmlConfig config, Object value, String tagName) {
        this.toXml(writer, config, (Languages) value, tagName);
    }

    @Override
    public Languages fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        Languages instance = new Languages();
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // Strict mode lets through only names beginning with "xmlns"; every other attribute
            // name throws.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw new IOException(XmlErrorMessages.withPath(reader,
                        TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            } else {
                // The value is consumed so the reader can move on to the next attribute name.
                reader.skipAttributeValue();
            }
        }

        while (true) {
            if (reader.hasElement()) {
                // Both beginElement and nextElementName must run before the lookup, since the
                // binder is chosen by the name just read.
                reader.beginElement();
                String childElementName = reader.nextElementName();
                ChildElementBinder childElementBinder = childElementBinders.get(childElementName);
                if(childElementBinder != null){
                    childElementBinder.fromXml(reader, config, instance);
                    // Closes the child, which the Language adapter read up to its end tag but not
                    // past it.
                    reader.endElement();
                } else {
                    // Strict mode fails on the first unknown tag; otherwise execution falls
                    // through to the skip.
                    if (config.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader,
                                TextFormatter.builderOf("Could not map the xml element with the tag name <", childElementName, "> at path '"),
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    }
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader,
                            new StringBuilder("Could not map the xml element's text content at path '"),
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Text between children is dropped in lenient mode.
                    reader.skipTextContent();
                }
            } else {
                // Exits once the reader reaches the container's end; the caller consumes that tag.
                break;
            }
        }

        return instance;
    }
}
