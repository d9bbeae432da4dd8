/*
 * Reads a DictionaryEtd from XML with the TikXml reader and refuses to write one. fromXml first
 * drains the element's attributes, none of which map to a field. It then walks the child content,
 * handing Header, Languages and TextHandles elements to binders that fetch the matching adapter
 * from the config and store the result through the setter. At each unmapped attribute, element or
 * text, the config's exceptionOnUnreadXml flag decides whether to throw an IOException or skip it.
 * The binder map is filled once per adapter instance and is only looked up afterwards.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DictionaryEtd$$TypeAdapter implements TypeAdapter<DictionaryEtd> {
    /**
     * Keyed by exact, case-sensitive element name, so a tag such as "header" finds no binder and
     * falls into the unmapped branch.
     */
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<String, ChildElementBinder>();

    public void toXml(XmlWriter writer, TikXmlConfig config, DictionaryEtd object, String elementName) {
        // A null object returns before the name check, so it never reaches the throws below.
        if(object == null) {
        return;
        }
        if(elementName == null) {
        throw null;
        }
        // writing always fails for this type
        throw null;
    }

    @Override public DictionaryEtd fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        DictionaryEtd dictionaryEtd = new DictionaryEtd();
        // Attributes belong to the start tag, so they are drained before any child content is
        // read. There are no attribute binders here, so every attribute is unmapped: in strict
        // mode xmlns:xsi is skipped quietly while Version throws.
        while (reader.hasAttribute()) {
            final String attributeTag = reader.nextAttributeName();
            if (config.exceptionOnUnreadXml() && !attributeTag.startsWith("xmlns")) {
                throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeTag, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }
            // Consumes the pending value so the next hasAttribute call moves on to the following
            // attribute.
            reader.skipAttributeValue();
        }

        while (true) {
            if (reader.hasElement()) {
                reader.beginElement();
                final String elementTag = reader.nextElementName();
                ChildElementBinder elementBinder = childElementBinders.get(elementTag);
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, dictionaryEtd);
                    // Child adapters stop before their element's end tag, so closing it here keeps
                    // the reader aligned for the next sibling.
                    reader.endElement();
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.builderOf("Could not map the xml element with the tag name <", elementTag, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    } else {
                        reader.skipRemainingElement();
                    }
                }
            } else if (reader.hasTextContent()) {
                  if (config.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                  } else {
                        reader.skipTextContent();
                  }
            } else {
                // No element and no text remain, so the end tag of this element is left for
                // whoever called fromXml.
                break;
            }
        }

        return dictionaryEtd;
    }

    {

        childElementBinders.put("Header", new ChildElementBinder<DictionaryEtd>() {
            public void fromXml(XmlReader reader, TikXmlConfig config, DictionaryEtd object) throws IOException {
                ((DictionaryEtd) object).setHeader(config.getTypeAdapter(Header.class).fromXml(reader, config));
            }
        });
        childElementBinders.put("Languages", new ChildElementBinder<DictionaryEtd>() {
            public void fromXml(XmlReader reader, TikXmlConfig config, DictionaryEtd object) throws IOException {
                ((DictionaryEtd) object).setLanguages(config.getTypeAdapter(Languages.class).fromXml(reader, config));
            }
        });
        childElementBinders.put("TextHandles", new ChildElementBinder<DictionaryEtd>() {
            public void fromXml(XmlReader reader, TikXmlConfig config, DictionaryEtd object) throws IOException {
                ((DictionaryEtd) object).setTextHandles(config.getTypeAdapter(TextHandles.class).fromXml(reader, config));
            }
        });
    }
}
