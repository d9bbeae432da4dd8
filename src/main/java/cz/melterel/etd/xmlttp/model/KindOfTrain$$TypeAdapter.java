package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import P6.a_2;
import P6.h_2;
import P6.i_2;

import Q6.c_2;

import text.StringBuilders;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a KindOfTrain only from the attributes of one element. No child element or text content is
 * ever mapped into it.
 */
public class KindOfTrain$$TypeAdapter implements c_2 {

    /**
     * Keys are matched exactly and case-sensitively, so an attribute named "id" or "ID" takes the
     * unmapped path.
     */
    private Map<String, Q6.a_2> attributeBinders = new HashMap<>();

    public KindOfTrain$$TypeAdapter(){
        attributeBinders.put("Abbreviation", new Q6.a_2(){
            // Bridges the untyped call to the typed overload below. Any instance that is not a
            // KindOfTrain fails here with ClassCastException.
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                fromXml(namedItem, config, (KindOfTrain) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, KindOfTrain instance) {
                
                instance.setAbbreviation(namedItem.A());
            }
        });
        attributeBinders.put("TextHandle", new Q6.a_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                fromXml(namedItem, config, (KindOfTrain) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, KindOfTrain instance) {
                
                instance.setTextHandle(namedItem.A());
            }
        });
        attributeBinders.put("Id", new Q6.a_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                fromXml(namedItem, config, (KindOfTrain) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, KindOfTrain instance) {
                
                instance.setId(namedItem.A());
            }
        });
    }

    public void toXml(i_2 writer, a_2 config, KindOfTrain value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    /**
     * A value of another type fails this cast with ClassCastException. A null value passes the
     * cast and returns early in the typed overload.
     */
    @Override
    public final void toXml(i_2 writer, a_2 config, Object value, String tagName) {
        this.toXml(writer, config, (KindOfTrain) value, tagName);
    }

    @Override
    public KindOfTrain fromXml(h_2 reader, a_2 config) throws IOException {
        // Created before any attribute is read, so a missing attribute leaves its field null
        // instead of failing.
        KindOfTrain instance = new KindOfTrain();
        while (reader.i()) {
            String attributeName = reader.y();
            Q6.a_2 attributeBinder = attributeBinders.get(attributeName);
            // If an attribute name repeats, the last value wins, because the setter simply
            // overwrites.
            if(attributeBinder != null){
                attributeBinder.fromXml(reader, config, instance);
            } else if (config.a && !attributeName.startsWith("xmlns")) {
                throw new IOException(XmlErrorMessages.withPath(reader,
                        StringBuilders.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            } else {
                reader.n0();
            }
        }

        // Nothing here binds children or text. With config.a set, the first one throws; otherwise
        // each is handed to the reader and dropped.
        while (reader.j() || reader.p()) {
            if (reader.j()) {
                if (config.a) {
                    throw new IOException(androidx.appcompat.app.t_2.i(reader,
                            new StringBuilder("Could not map the xml element with the tag name '"), "' at path ",
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Skip the child element even if there is no binder defined to read it.
                    while (reader.j()) {
                        reader.a();
                        reader.v0();
                    }
                }
            } else if (reader.p()){
                if (config.a) {
                    throw new IOException(XmlErrorMessages.withPath(reader,
                            new StringBuilder("Could not map the xml element's text content at path '"),
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.w0();
                }
            }
        }

        // Returned even when no attribute matched, so callers may receive an instance whose fields
        // are all null.
        return instance;
    }
}
