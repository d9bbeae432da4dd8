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
 * Reads PictIds only from children named exactly "PictId", not from the list field's name.
 * Attributes and text are never mapped.
 */
public class PictIds$$TypeAdapter implements c_2 {

    private Map<String, b_2> childElementBinders = new HashMap<>();

    public PictIds$$TypeAdapter(){
        childElementBinders.put("PictId", new b_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) throws IOException {
                fromXml(namedItem, config, (PictIds) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, PictIds instance) throws IOException {
                // The list is created only on the first matching child, so an empty element leaves
                // it null.
                if (instance.getPictsIdList() == null) instance.setPictsIdList(new ArrayList<PictId>());
                // Each child is read through the adapter config.b returns for PictId and appended
                // in document order, duplicates kept.
                instance.getPictsIdList().add((PictId) config.b.c(PictId.class).fromXml(namedItem, config));
            }
        });
    }

    public void toXml(i_2 writer, a_2 config, PictIds value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void toXml(i_2 writer, a_2 config, Object value, String tagName) {
        this.toXml(writer, config, (PictIds) value, tagName);
    }

    @Override
    public PictIds fromXml(h_2 reader, a_2 config) throws IOException {
        PictIds instance = new PictIds();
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

        // Exits only when neither reader.j() nor reader.p() holds; children and text may
        // interleave.
        while (true) {
            if (reader.j()) {
                reader.a();
                String childElementName = reader.K();
                b_2 childElementBinder = childElementBinders.get(childElementName);
                if(childElementBinder != null){
                    childElementBinder.fromXml(reader, config, instance);
                    // Follows only a bound child. An unknown child is passed to reader.v0()
                    // without this call.
                    reader.f();
                } else {
                    // With config.a clear, an unrecognised tag is tolerated and reading continues.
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

        return instance;
    }
}
