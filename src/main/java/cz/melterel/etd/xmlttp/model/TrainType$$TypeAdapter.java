package cz.melterel.etd.xmlttp.model;

import N6.t_2;

import P6.h_2;
import P6.i_2;

import Q6.c_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class TrainType$$TypeAdapter implements c_2 {

    // Keys are case-sensitive, so only attributes named exactly TextHandle and Id are stored. Any
    // other spelling counts as unmapped.
    private Map<String, Q6.a_2> attributeBinders = new HashMap<String, Q6.a_2>();

    public TrainType$$TypeAdapter() {
        attributeBinders.put("TextHandle", new Q6.a_2() {
            @Override
            public void fromXml(h_2 reader, P6.a_2 options, Object content) {
                fromXml(reader, options, (TrainType) content);
            }

            public void fromXml(h_2 reader, P6.a_2 options, TrainType content) {
                // The value from reader.A() is stored as is, with no trimming or checking. An
                // absent attribute leaves the field null.
                content.setTextHandle(reader.A());
            }
        });
        attributeBinders.put("Id", new Q6.a_2() {
            @Override
            public void fromXml(h_2 reader, P6.a_2 options, Object content) {
                fromXml(reader, options, (TrainType) content);
            }

            public void fromXml(h_2 reader, P6.a_2 options, TrainType content) {
                content.setId(reader.A());
            }
        });
    }

    @Override
    public void toXml(i_2 writer, P6.a_2 options, Object content, String rootElement) {
        toXml(writer, options, (TrainType) content, rootElement);
    }

    @Override
    public TrainType fromXml(h_2 reader, P6.a_2 options) throws IOException {
        TrainType content = new TrainType();

        // Unbound attributes are skipped. With options.a set, any name not starting with xmlns
        // throws first.
        while(reader.i()) {
            String attributeName = reader.y();
            Q6.a_2 attributeBinder = attributeBinders.get(attributeName);
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, options, content);
            } else {
                if (options.a) {
                    if (!attributeName.startsWith("xmlns")) {
                        throw new IOException(t_2.k(reader, f8.b_2.l("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    }
                }
                reader.n0();
            }
        }

        // This type has no child binders. With options.a set, the first child element or text
        // throws. Otherwise all of them are skipped until neither reader.j() nor reader.p() holds.
        while(reader.j() || reader.p()) {
            if (reader.j()) {
                if (options.a) {
                    throw new IOException(androidx.appcompat.app.t_2.i(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // This skips consecutive child elements in one pass before text is checked
                    // again.
                    while (reader.j()) {
                        reader.a();
                        reader.v0();
                    }
                }
            } else if (reader.p()) {
                if (options.a) {
                    throw new IOException(t_2.k(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.w0();
                }
            }
        }
        return content;
    }

    public void toXml(i_2 writer, P6.a_2 options, TrainType content, String rootElement) {
        // Writing is not supported: any non-null content fails with a NullPointerException.
        if (content != null) {
            throw new NullPointerException();
        }
    }
}
