/*
 * Reads a container element into a KindsOfTrain whose list collects one KindOfTrain per
 * <KindOfTrain> child, in document order. fromXml first drains the attributes, none of which are
 * mapped, and then loops over the children. For a known tag it opens the child, lets the child
 * binder delegate to the KindOfTrain adapter obtained from the config, and then closes the child
 * itself. Unknown children and text content either raise an IOException or are skipped, as chosen
 * by exceptionOnUnreadXml.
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

public class KindsOfTrain$$TypeAdapter implements TypeAdapter {

    /**
     * One entry, keyed by the exact tag name "KindOfTrain"; a tag with different casing takes the
     * unknown-child path.
     */
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<>();

    public KindsOfTrain$$TypeAdapter(){
        childElementBinders.put("KindOfTrain", new ChildElementBinder(){
            @Override
            public void fromXml(XmlReader namedItem, TikXmlConfig config, Object instance) throws IOException {
                fromXml(namedItem, config, (KindsOfTrain) instance);
            }

            public void fromXml(XmlReader namedItem, TikXmlConfig config, KindsOfTrain instance) throws IOException {
                // The list is created on the first matching child, so an element with no
                // KindOfTrain children returns with a null list, not an empty one.
                if (instance.getKindOfTrainList() == null) instance.setKindOfTrainList(new ArrayList<KindOfTrain>());
                // The child adapter reads that child's attributes and content while the child is
                // still open; for two children the list ends with two entries in the order they
                // appear.
                instance.getKindOfTrainList().add((KindOfTrain) config.getTypeAdapter(KindOfTrain.class).fromXml(namedItem, config));
            }
        });
    }

    public void toXml(XmlWriter writer, TikXmlConfig config, KindsOfTrain value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void toXml(XmlWriter writer, TikXmlConfig config, Object value, String tagName) {
        this.toXml(writer, config, (KindsOfTrain) value, tagName);
    }

    @Override
    public KindsOfTrain fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        KindsOfTrain instance = new KindsOfTrain();
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            // No attribute is mapped on this element, so in strict mode any name not starting with
            // "xmlns" aborts parsing, and in lenient mode all values are skipped.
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
                // The child is opened and its name read here, before the binder runs, because the
                // child adapter expects to start at the child's attributes.
                reader.beginElement();
                String childElementName = reader.nextElementName();
                ChildElementBinder childElementBinder = childElementBinders.get(childElementName);
                if(childElementBinder != null){
                    childElementBinder.fromXml(reader, config, instance);
                    // Closing the child here pairs with beginElement above; the child adapter
                    // stops at the closing tag without consuming it.
                    reader.endElement();
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader,
                                TextFormatter.builderOf("Could not map the xml element with the tag name <", childElementName, "> at path '"),
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    }
                    // skipRemainingElement discards the rest of the already opened child,
                    // including its end, so no endElement follows in this branch.
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader,
                            new StringBuilder("Could not map the xml element's text content at path '"),
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipTextContent();
                }
            } else {
                // Neither an element nor text remains, so the container's own closing tag is next,
                // and the caller closes it.
                break;
            }
        }

        return instance;
    }
}
