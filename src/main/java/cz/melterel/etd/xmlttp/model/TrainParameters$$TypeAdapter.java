/*
 * Reads a TrainParameters element from XML and fills its list with TrainParameter objects, one for
 * each TrainParameter child. Each child is handed to the adapter that the TikXml configuration
 * returns for TrainParameter. The constructor builds the map from child tag name to binder once.
 * fromXml then drains the attributes and loops over the element body, sending known children to
 * their binder and rejecting or skipping everything else, as options.exceptionOnUnreadXml()
 * decides. The reader must already be inside the opened element, and fromXml stops at that
 * element's end so the caller can close it.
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
public class TrainParameters$$TypeAdapter implements TypeAdapter {

    // Maps exact, case-sensitive child tag names to the code that reads them; only
    // "TrainParameter" is registered.
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<String, ChildElementBinder>();

    public TrainParameters$$TypeAdapter() {
        childElementBinders.put("TrainParameter", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig options, Object content) throws IOException {
                fromXml(reader, options, (TrainParameters) content);
            }

            public void fromXml(XmlReader reader, TikXmlConfig options, TrainParameters content) throws IOException {
                // The list is created on the first child, so an element with no TrainParameter
                // children leaves it null rather than empty. Example: three TrainParameter
                // children give a list of size three, in document order.
                if (content.getTrainParametersList() == null) {
                    content.setTrainParametersList(new ArrayList());
                }
                // The nested adapter reads the child's attributes and body; the outer loop then
                // calls endElement to close the child.
                content.getTrainParametersList().add((TrainParameter) options.getTypeAdapter(TrainParameter.class).fromXml(reader, options));
            }
        });
    }

    @Override
    public void toXml(XmlWriter writer, TikXmlConfig options, Object content, String rootElement) {
        // Casts and delegates to the typed overload, so content of another class fails with
        // ClassCastException.
        toXml(writer, options, (TrainParameters) content, rootElement);
    }

    @Override
    public TrainParameters fromXml(XmlReader reader, TikXmlConfig options) throws IOException {
        TrainParameters content = new TrainParameters();

        // No attribute is mapped for this type, so each attribute is either rejected or skipped.
        while(reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            if (options.exceptionOnUnreadXml()) {
                // Namespace declarations such as xmlns or xmlns:x are accepted even in strict
                // mode.
                if (!attributeName.startsWith("xmlns")) {
                    throw new IOException(XmlErrorMessages.withPath(reader, pdf.error.TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
            }
            // The value must be consumed before hasAttribute can move on to the next attribute.
            reader.skipAttributeValue();
        }

        while (true) {
            if (reader.hasElement()) {
                // beginElement enters the child and must come before nextElementName can read its
                // tag.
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
                    // In lenient mode, skipRemainingElement consumes the rest of the unknown
                    // child, including its end tag, so endElement is not called on this path.
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                if (options.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipTextContent();
                }
            } else {
                // Neither a child nor text remains, which means the current element's end has been
                // reached.
                break;
            }
        }
        return content;
    }

    public void toXml(XmlWriter writer, TikXmlConfig options, TrainParameters content, String rootElement) {
        // Writing is not supported: any non-null content fails with a NullPointerException.
        if (content != null) {
            throw new NullPointerException();
        }
    }
}
