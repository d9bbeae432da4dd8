package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import P6.a_2;
import P6.h_2;
import P6.i_2;

import Q6.b_2;
import Q6.c_2;

import text.StringBuilders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads KindsOfTrain only from its child elements. It maps no attributes and no text content.
 */
public class KindsOfTrain$$TypeAdapter implements c_2 {

    private Map<String, b_2> childElementBinders = new HashMap<>();

    public KindsOfTrain$$TypeAdapter(){
        childElementBinders.put("KindOfTrain", new b_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) throws IOException {
                fromXml(namedItem, config, (KindsOfTrain) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, KindsOfTrain instance) throws IOException {
                // The list is created only on the first matching child, so zero children leave it
                // null.
                if (instance.getKindOfTrainList() == null) instance.setKindOfTrainList(new ArrayList<KindOfTrain>());
                // Each child is read by the adapter config.b returns for KindOfTrain and appended
                // in document order. Duplicates are kept.
                instance.getKindOfTrainList().add((KindOfTrain) config.b.c(KindOfTrain.class).fromXml(namedItem, config));
            }
        });
    }

    public void toXml(i_2 writer, a_2 config, KindsOfTrain value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void toXml(i_2 writer, a_2 config, Object value, String tagName) {
        this.toXml(writer, config, (KindsOfTrain) value, tagName);
    }

    @Override
    public KindsOfTrain fromXml(h_2 reader, a_2 config) throws IOException {
        KindsOfTrain instance = new KindsOfTrain();
        while (reader.i()) {
            String attributeName = reader.y();
            // Every attribute is unmapped here, so with config.a set, any attribute not starting
            // with "xmlns" throws.
            if (config.a && !attributeName.startsWith("xmlns")) {
                throw new IOException(XmlErrorMessages.withPath(reader,
                        StringBuilders.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            } else {
                reader.n0();
            }
        }

        // Runs until neither reader.j() nor reader.p() holds. Children and text may interleave in
        // any order.
        while (true) {
            if (reader.j()) {
                reader.a();
                String childElementName = reader.K();
                b_2 childElementBinder = childElementBinders.get(childElementName);
                if(childElementBinder != null){
                    childElementBinder.fromXml(reader, config, instance);
                    // Called only after a bound child has been read. The unbound path calls
                    // reader.v0() instead.
                    reader.f();
                } else {
                    // With config.a clear, an unknown child goes to reader.v0() and reading
                    // continues with the next sibling.
                    if (config.a) {
                        throw new IOException(XmlErrorMessages.withPath(reader,
                                StringBuilders.builderOf("Could not map the xml element with the tag name <", childElementName, "> at path '"),
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    }
                    reader.v0();
                }
            } else if (reader.p()) {
                if (config.a) {
                    throw new IOException(XmlErrorMessages.withPath(reader,
                            new StringBuilder("Could not map the xml element's text content at path '"),
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.w0();
                }
            } else {
                break;
            }
        }

        // Returned even if no child matched, in which case the list is still null.
        return instance;
    }
}
