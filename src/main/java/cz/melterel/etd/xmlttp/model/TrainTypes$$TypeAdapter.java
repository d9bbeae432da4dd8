/*
 * Reads a TrainTypes container element and collects each TrainType child into a list. Each child
 * is parsed by the TrainType adapter taken from the TikXml configuration. The constructor
 * registers one child binder in a name-keyed map. fromXml first consumes every attribute, none of
 * which is mapped, and then walks the body, dispatching TrainType children and rejecting or
 * skipping all other content under options.exceptionOnUnreadXml(). The reader must be inside the
 * opened element, and fromXml leaves its end tag for the caller.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class TrainTypes$$TypeAdapter implements TypeAdapter {

    // Exact, case-sensitive tag names of the children this type reads; only "TrainType" is
    // present.
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<String, ChildElementBinder>();

    public TrainTypes$$TypeAdapter() {
        childElementBinders.put("TrainType", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig options, Object content) throws IOException {
                fromXml(reader, options, (TrainTypes) content);
            }

            public void fromXml(XmlReader reader, TikXmlConfig options, TrainTypes content) throws IOException {
                // The list is made only when the first TrainType arrives; an empty TrainTypes
                // element yields a null list.
                if (content.getTrainTypeList() == null) {
                    content.setTrainTypeList(new ArrayList());
                }
                // The nested adapter reads the child's attributes and ignores its body; endElement
                // in the outer loop then closes the child.
                content.getTrainTypeList().add((TrainType) options.getTypeAdapter(TrainType.class).fromXml(reader, options));
            }
        });
    }

    @Override
    public void toXml(XmlWriter writer, TikXmlConfig options, Object content, String rootElement) {
        // Casts and delegates to the typed overload, so content of another class fails with
        // ClassCastException.
        toXml(writer, options, (TrainTypes) content, rootElement);
    }

    @Override
    public TrainTypes fromXml(XmlReader reader, TikXmlConfig options) throws IOException {
        TrainTypes content = new TrainTypes();

        while(reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // Every attribute is unmapped here; strict mode rejects all of them except names
            // beginning with xmlns.
            if (options.exceptionOnUnreadXml()) {
                if (!attributeName.startsWith("xmlns")) {
                    throw new IOException(XmlErrorMessages.withPath(reader, pdf.error.TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
            }
            // Consumes the value so the next hasAttribute call sees the following attribute.
            reader.skipAttributeValue();
        }

        while (true) {
            if (reader.hasElement()) {
                // Entering the child comes first, so that its tag name can be read and looked up.
                reader.beginElement();
                String elementName = reader.nextElementName();
                ChildElementBinder childElementBinder = childElementBinders.get(elementName);
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, options, content);
                    reader.endElement();
                } else {
                    if (options.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader, pdf.error.TextFormatter.builderOf("Could not map the xml element with the tag name <", elementName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    }
                    // In lenient mode, the unknown child is consumed through its end tag, so no
                    // endElement call follows.
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                if (options.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipTextContent();
                }
            } else {
                // No child or text is left, so the container's end has been reached.
                break;
            }
        }
        return content;
    }

    public void toXml(XmlWriter writer, TikXmlConfig options, TrainTypes content, String rootElement) {
        // Writing is not supported: any non-null content fails with a NullPointerException.
        if (content != null) {
            throw new NullPointerException();
        }
    }
}
