package cz.melterel.etd.xmlttp.model;

import N6.t_2;

import P6.h_2;
import P6.i_2;

import Q6.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class TrainTypes$$TypeAdapter implements c_2 {

    // Keys are case-sensitive tag names. Only TrainType is registered, so every other child tag is
    // treated as unmapped.
    private Map<String, Q6.b_2> childElementBinders = new HashMap<String, Q6.b_2>();

    public TrainTypes$$TypeAdapter() {
        childElementBinders.put("TrainType", new Q6.b_2() {
            @Override
            public void fromXml(h_2 reader, P6.a_2 options, Object content) throws IOException {
                fromXml(reader, options, (TrainTypes) content);
            }

            public void fromXml(h_2 reader, P6.a_2 options, TrainTypes content) throws IOException {
                // The list is created on the first child, so an element without TrainType children
                // leaves it null instead of empty.
                if (content.getTrainTypeList() == null) {
                    content.setTrainTypeList(new ArrayList());
                }
                // Entries are appended in document order, and repeated ones are kept.
                content.getTrainTypeList().add((TrainType) options.b.c(TrainType.class).fromXml(reader, options));
            }
        });
    }

    @Override
    public void toXml(i_2 writer, P6.a_2 options, Object content, String rootElement) {
        toXml(writer, options, (TrainTypes) content, rootElement);
    }

    @Override
    public TrainTypes fromXml(h_2 reader, P6.a_2 options) throws IOException {
        TrainTypes content = new TrainTypes();

        // No attribute is bound here, and every one is skipped. With options.a set, a name not
        // starting with xmlns throws instead.
        while(reader.i()) {
            String attributeName = reader.y();
            if (options.a) {
                if (!attributeName.startsWith("xmlns")) {
                    throw new IOException(t_2.k(reader, f8.b_2.l("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
            }
            reader.n0();
        }

        while (true) {
            if (reader.j()) {
                reader.a();
                String elementName = reader.K();
                Q6.b_2 childElementBinder = childElementBinders.get(elementName);
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, options, content);
                    // This is called only after a bound child. The unbound branch calls
                    // reader.v0() instead.
                    reader.f();
                } else {
                    if (options.a) {
                        throw new IOException(t_2.k(reader, f8.b_2.l("Could not map the xml element with the tag name <", elementName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    }
                    reader.v0();
                }
            } else if (reader.p()) {
                if (options.a) {
                    throw new IOException(t_2.k(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.w0();
                }
            } else {
                // The loop ends once neither reader.j() nor reader.p() is true.
                break;
            }
        }
        return content;
    }

    public void toXml(i_2 writer, P6.a_2 options, TrainTypes content, String rootElement) {
        // Writing is not supported: any non-null content fails with a NullPointerException.
        if (content != null) {
            throw new NullPointerException();
        }
    }
}
