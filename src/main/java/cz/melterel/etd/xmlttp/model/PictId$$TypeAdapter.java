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
 * Reads a PictId only from the attributes "Position" and "Value". Child elements and text are
 * never mapped.
 */
public class PictId$$TypeAdapter implements c_2 {

    /**
     * Keys are exact and case-sensitive; any other attribute name takes the unmapped path.
     */
    private Map<String, Q6.a_2> attributeBinders = new HashMap<>();

    public PictId$$TypeAdapter(){
        attributeBinders.put("Position", new Q6.a_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                // Bridges the untyped call to the typed overload. Any instance that is not a
                // PictId fails here with ClassCastException.
                fromXml(namedItem, config, (PictId) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, PictId instance) {
                
                instance.setPosition(namedItem.A());
            }
        });
        attributeBinders.put("Value", new Q6.a_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) {
                fromXml(namedItem, config, (PictId) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, PictId instance) {
                
                instance.setValue(namedItem.A());
            }
        });
    }

    public void toXml(i_2 writer, a_2 config, PictId value, String tagName) {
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
        this.toXml(writer, config, (PictId) value, tagName);
    }

    @Override
    public PictId fromXml(h_2 reader, a_2 config) throws IOException {
        // Created before reading, so a missing attribute leaves its field null.
        PictId instance = new PictId();
        while (reader.i()) {
            String attributeName = reader.y();
            Q6.a_2 attributeBinder = attributeBinders.get(attributeName);
            // If an attribute repeats, the later value overwrites the earlier one.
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

        // With config.a set, the first child element or text throws. Otherwise each is handed to
        // the reader and dropped.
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

        return instance;
    }
}
