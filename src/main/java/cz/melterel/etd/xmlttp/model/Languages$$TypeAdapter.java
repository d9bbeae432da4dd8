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
 * Reads Languages only from child elements named exactly "Language". It maps no attributes and no
 * text.
 */
public class Languages$$TypeAdapter implements c_2 {

    private Map<String, b_2> childElementBinders = new HashMap<>();

    public Languages$$TypeAdapter(){
        childElementBinders.put("Language", new b_2(){
            @Override
            public void fromXml(h_2 namedItem, a_2 config, Object instance) throws IOException {
                fromXml(namedItem, config, (Languages) instance);
            }

            public void fromXml(h_2 namedItem, a_2 config, Languages instance) throws IOException {
                // The list is created lazily on the first matching child, so an element with no
                // children leaves it null.
                if (instance.getLanguage() == null) instance.setLanguage(new ArrayList<Language>());
                // Each child is read through the adapter config.b returns for Language and
                // appended in document order, duplicates included.
                instance.getLanguage().add((Language) config.b.c(Language.class).fromXml(namedItem, config));
            }
        });
    }

    public void toXml(i_2 writer, a_2 config, Languages value, String tagName) {
        if(value == null) return;

        // Writing is not supported: any non-null value ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void toXml(i_2 writer, a_2 config, Object value, String tagName) {
        this.toXml(writer, config, (Languages) value, tagName);
    }

    @Override
    public Languages fromXml(h_2 reader, a_2 config) throws IOException {
        Languages instance = new Languages();
        while (reader.i()) {
            String attributeName = reader.y();
            // Any attribute is unmapped here; only names starting with "xmlns" escape the error
            // when config.a is set.
            if (config.a && !attributeName.startsWith("xmlns")) {
                throw new IOException(XmlErrorMessages.withPath(reader,
                        StringBuilders.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            } else {
                reader.n0();
            }
        }

        // Ends only when neither reader.j() nor reader.p() holds, so children and text may come in
        // any order.
        while (true) {
            if (reader.j()) {
                reader.a();
                String childElementName = reader.K();
                b_2 childElementBinder = childElementBinders.get(childElementName);
                if(childElementBinder != null){
                    childElementBinder.fromXml(reader, config, instance);
                    // Runs only after a bound child; an unknown child is passed to reader.v0()
                    // without this call.
                    reader.f();
                } else {
                    // When config.a is clear, an unrecognised tag is not an error and the loop
                    // moves on.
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
