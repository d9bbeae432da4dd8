/*
 * Collects every <PictId> child of a container element into a PictIds list, each child parsed by
 * the PictId adapter that the TikXml config returns. Container attributes are not mapped, so they
 * are skipped or rejected. The child loop opens each child, looks up its binder by tag name, lets
 * the binder parse and append it, and then closes the child. Unknown tags and text raise an
 * IOException when exceptionOnUnreadXml is set and are skipped otherwise.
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

public class PictIds$$TypeAdapter implements TypeAdapter {

    /**
     * Keyed by the tag "PictId", matched exactly.
     */
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<>();

    public PictIds$$TypeAdapter(){
        childElementBinders.put("PictId", new ChildElementBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (PictIds) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, PictIds instance) throws IOException {
                // The list is created on the first PictId child, so an empty container gives a
                // null list; later children append to the same list.
                if (instance.getPictsIdList() == null) instance.setPictsIdList(new ArrayList<PictId>());
                // Three PictId children, for example, produce a three-element list in the order
                // they appear, each built by the child adapter while that child is open.
                instance.getPictsIdList().add((PictId) config.getTypeAdapter(PictId.class).fromXml(namedItem, config));
            }
        });
    }

    public void toXml(XmlWriter writer, TikXmlConfig config, PictIds value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void toXml(XmlWriter writer, TikXmlConfig config, Object value, String tagName) {
        this.toXml(writer, config, (PictIds) value, tagName);
    }

    @Override
    public PictIds fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        PictIds instance = new PictIds();
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // Every attribute on this element is unknown here, so strict mode throws unless the
            // name starts with "xmlns".
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw new IOException(XmlErrorMessages.withPath(reader,
                        TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            } else {
                reader.skipAttributeValue();
            }
        }

        while (true) {
            if (reader.hasElement()) {
                // The child is opened and named before the lookup, so both the binder and the skip
                // start from the right position.
                reader.beginElement();
                String childElementName = reader.nextElementName();
                ChildElementBinder childElementBinder = childElementBinders.get(childElementName);
                if(childElementBinder != null){
                    childElementBinder.fromXml(reader, config, instance);
                    // Matches the beginElement above; the PictId adapter returns at the child's
                    // end tag without consuming it.
                    reader.endElement();
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader,
                                TextFormatter.builderOf("Could not map the xml element with the tag name <", childElementName, "> at path '"),
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    }
                    // In lenient mode this consumes the unknown child through its end, so
                    // endElement is not called.
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader,
                            new StringBuilder("Could not map the xml element's text content at path '"),
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Text between children is discarded.
                    reader.skipTextContent();
                }
            } else {
                // Leaves the loop when the container's closing tag is next, for the caller to
                // consume.
                break;
            }
        }

        return instance;
    }
}
