/*
 * Turns a Route XML element into a Route through TikXml. fromXml reads the element's attributes,
 * none of which map to a field, then walks its children, dispatching each tag through
 * childElementBinders. The one registered tag, TrackSection, is parsed by the TrackSection adapter
 * from the config and appended to the route's list. Unmapped attributes, elements and text are
 * skipped, or raise an IOException when exceptionOnUnreadXml is on; attributes starting with xmlns
 * are always skipped.
 */
package cz.melterel.etd.xmlttp.model;

import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * TypeAdapter for {@link Route}.
 */
public class Route$$TypeAdapter implements TypeAdapter {

    // Child element property binders indexed by the xml tag they're annotated with.
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<>();

    public void toXml(XmlWriter writer, TikXmlConfig xmlContext, Object object, String tagName) {
        toXml(writer, xmlContext, (Route) object, tagName);
    }

    /**
     * Expects the reader to be inside an already begun element, because callers such as the
     * binders in this package call beginElement before this method and endElement after it.
     */
    @Override
    public Route fromXml(XmlReader reader, TikXmlConfig xmlContext) throws IOException {
        Route object = new Route();

        // read all attributes.
        while (reader.hasAttribute()) {
            String tag = reader.nextAttributeName();
            // Every attribute lands here, since none is mapped: in strict mode xmlns:xsi is still
            // skipped, while any other name, say id, throws.
            if (!xmlContext.exceptionOnUnreadXml() || tag.startsWith("xmlns")) {
                reader.skipAttributeValue();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader,
                                TextFormatter.concat("Could not map the xml attribute with the name '", tag, "' at path "),
                                " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

        }

        // read all child elements.
        while (true) {
            if (reader.hasElement()) {
                // beginElement must come before nextElementName. The endElement after the binder
                // closes the child, so the next pass starts at its sibling.
                reader.beginElement();

                String tag = reader.nextElementName();
                ChildElementBinder binder = this.childElementBinders.get(tag);
                if (binder != null) {
                    binder.fromXml(reader, xmlContext, object);
                    reader.endElement();
                } else if (!xmlContext.exceptionOnUnreadXml()) {
                    // skipRemainingElement consumes the child through its end, so no endElement
                    // follows on this branch.
                    reader.skipRemainingElement();
                } else {
                    throw new IOException(XmlErrorMessages.withPath(reader,
                                    TextFormatter.concat("Could not map the xml element with the tag name <", tag, "> at path '"),
                                    "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
            } else if (!reader.hasTextContent()) {
                // No child or text remains, so this element's content is used up.
                break;
            } else if (!xmlContext.exceptionOnUnreadXml()) {
                reader.skipTextContent();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader,
                                new StringBuilder("Could not map the xml element's text content at path '"),
                                " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

        }

        return object;
    }

    public void toXml(XmlWriter writer, TikXmlConfig xmlContext, Route object, String tagName) {
        if (object != null) {
            throw null;
        }
    }

    public Route$$TypeAdapter() {

        // Inject elementBinder for trackSectionList.
        childElementBinders.put("TrackSection", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (Route) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Route object) throws IOException {
                // The list is created on the first TrackSection only, so a route without any keeps
                // null. A list that is already present is appended to, which keeps document order.
                if (object.getTrackSectionList() == null) {
                    object.setTrackSectionList(new ArrayList<TrackSection>());
                }
                object.getTrackSectionList()
                      .add((TrackSection) xmlContext.getTypeAdapter(TrackSection.class).fromXml(reader, xmlContext));
            }
        });
    }
}
