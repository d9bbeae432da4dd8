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
 * Reads a Note8 only from the attributes of one element. Any child element or text either throws
 * or is dropped, depending on config.a.
 */
public class Note8$$TypeAdapter implements c_2 {

    /**
     * Keys are matched exactly and case-sensitively, so a name differing only in case counts as
     * unmapped.
     */
    private Map<String, Q6.a_2> attributeBinders = new HashMap<>();

    public Note8$$TypeAdapter(){
        attributeBinders.put("TrainSpeed", new Q6.a_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                // Bridges the untyped call to the typed overload. Any instance that is not a Note8
                // fails here with ClassCastException.
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, Note8 instance) {
                
                // Stored verbatim; an empty or non-numeric attribute is accepted as is.
                instance.setTrainSpeed(namedItem.A());
            }
        });
        attributeBinders.put("BrakePercent2", new Q6.a_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, Note8 instance) {
                
                instance.setBrakePercent2(namedItem.A());
            }
        });
        attributeBinders.put("Note1Id", new Q6.a_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, Note8 instance) {
                
                instance.setNote1Id(namedItem.A());
            }
        });
        attributeBinders.put("BrakePercent1", new Q6.a_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, Note8 instance) {
                
                instance.setBrakePercent1(namedItem.A());
            }
        });
        attributeBinders.put("PictId", new Q6.a_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                fromXml(namedItem, config, (Note8) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, Note8 instance) {
                
                instance.setPictId(namedItem.A());
            }
        });
    }

    public void toXml(i_2 writer, a_2 config, Note8 value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    /**
     * A value of another type fails this cast with ClassCastException. Null passes the cast and
     * returns early.
     */
    @Override
    public final void toXml(i_2 writer, a_2 config, Object value, String tagName) {
        this.toXml(writer, config, (Note8) value, tagName);
    }

    @Override
    public Note8 fromXml(h_2 reader, a_2 config) throws IOException {
        // Created first, so every attribute missing from the element leaves its field null.
        Note8 instance = new Note8();
        while (reader.i()) {
            String attributeName = reader.y();
            Q6.a_2 attributeBinder = attributeBinders.get(attributeName);
            // A repeated attribute name overwrites the earlier value, because each binder only
            // calls a setter.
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

        // No children or text are bound. With config.a set, the first one throws; otherwise each
        // is handed to the reader and dropped.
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

        // Returned even when no attribute matched; all five fields are then null.
        return instance;
    }
}
