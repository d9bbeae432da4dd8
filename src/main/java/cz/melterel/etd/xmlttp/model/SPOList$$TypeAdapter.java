/*
 * Turns an SPOList XML element into an SPOList through TikXml. Attributes are looked up in
 * attributeBinders first: isSidePanel is read as a boolean, and SPORecordPoint, SPORecordStart and
 * SPORecordEnd are stored as strings in spoRecordSingle, spoRecordStart and spoRecordEnd. Child
 * elements are then dispatched through childElementBinders, where each SPOValidity child is parsed
 * by its own adapter from the config and appended to a list. Anything unmapped is skipped, or
 * raises an IOException when exceptionOnUnreadXml is on. Both maps are filled once in the
 * constructor and only read while parsing.
 */
package cz.melterel.etd.xmlttp.model;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * TypeAdapter for {@link SPOList}.
 */
public class SPOList$$TypeAdapter implements TypeAdapter {

    // Attributes property binders indexed by the xml tag they're annotated with.
    private Map<String, AttributeBinder> attributeBinders = new HashMap<>();
    // Child element property binders indexed by the xml tag they're annotated with.
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<>();

    public void toXml(XmlWriter writer, TikXmlConfig xmlContext, Object object, String tagName) {
        toXml(writer, xmlContext, (SPOList) object, tagName);
    }

    /**
     * Expects the reader inside an already begun element. Attributes are read before children, and
     * an attribute absent from the XML leaves its field null.
     */
    @Override
    public SPOList fromXml(XmlReader reader, TikXmlConfig xmlContext) throws IOException {
        SPOList object = new SPOList();

        // read all attributes.
        while (reader.hasAttribute()) {
            String tag = reader.nextAttributeName();
            AttributeBinder binder = attributeBinders.get(tag);
            // A bound attribute has its value consumed by its binder; only names missing from
            // attributeBinders reach the skip or throw branches below.
            if (binder != null) {
                binder.fromXml(reader, xmlContext, object);
            } else if (!xmlContext.exceptionOnUnreadXml() || tag.startsWith("xmlns")) {
                reader.skipAttributeValue();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader,
                                TextFormatter.concat("Could not map the xml attribute with the name '", tag, "' at path "),
                                " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

        }

        // read all child elements.
        while (true) {
            // Each pass consumes one child element or one run of text; only the break or an
            // exception leaves the loop.
            if (reader.hasElement()) {
                reader.beginElement();

                String tag = reader.nextElementName();
                ChildElementBinder binder = this.childElementBinders.get(tag);
                if (binder != null) {
                    binder.fromXml(reader, xmlContext, object);
                    // The binder reads the child's content but not its end, so endElement closes
                    // it here before the next sibling is read.
                    reader.endElement();
                } else if (!xmlContext.exceptionOnUnreadXml()) {
                    // skipRemainingElement consumes the child through its end, so no endElement
                    // follows.
                    reader.skipRemainingElement();
                } else {
                    throw new IOException(XmlErrorMessages.withPath(reader,
                                    TextFormatter.concat("Could not map the xml element with the tag name <", tag, "> at path '"),
                                    "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
            } else if (!reader.hasTextContent()) {
                // No child or text remains; this element's content is used up.
                break;
            } else if (!xmlContext.exceptionOnUnreadXml()) {
                reader.skipTextContent();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader,
                                new StringBuilder("Could not map the xml element's text content at path '"),
                                " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

        }

        return object;
    }

    public void toXml(XmlWriter writer, TikXmlConfig xmlContext, SPOList object, String tagName) {
        if (object != null) {
            throw null;
        }
    }

    /**
     * Keys are exact, case-sensitive names. The attribute SPORecordPoint fills spoRecordSingle, so
     * that attribute name and its field name differ.
     */
    public SPOList$$TypeAdapter() {
        // Inject attributeBinder for isSidePanel.
        attributeBinders.put("isSidePanel", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SPOList object) throws IOException {
                // Read as a boolean by the reader rather than as text, then boxed into the Boolean
                // field.
                object.setSidePanel(reader.nextAttributeValueAsBoolean());
            }
        });
        // Inject attributeBinder for spoRecordSingle.
        attributeBinders.put("SPORecordPoint", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SPOList object) throws IOException {
                // Stored as the reader returns it, with no parsing in this binder.
                object.setSpoRecordSingle(reader.nextAttributeValue());
            }
        });
        // Inject attributeBinder for spoRecordStart.
        attributeBinders.put("SPORecordStart", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SPOList object) throws IOException {
                object.setSpoRecordStart(reader.nextAttributeValue());
            }
        });
        // Inject attributeBinder for spoRecordEnd.
        attributeBinders.put("SPORecordEnd", new AttributeBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SPOList object) throws IOException {
                object.setSpoRecordEnd(reader.nextAttributeValue());
            }
        });
        // Inject elementBinder for spoRecordXMLItem.
        childElementBinders.put("SPOValidity", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SPOList object) throws IOException {
                // The list is created on the first SPOValidity only, so an SPOList without any
                // keeps null. Repeated SPOValidity children are appended in document order, and an
                // existing list is extended rather than replaced.
                if (object.getSpoRecordXMLItem() == null) {
                    object.setSpoRecordXMLItem(new ArrayList<SPOValidity>());
                }
                object.getSpoRecordXMLItem()
                      .add((SPOValidity) xmlContext.getTypeAdapter(SPOValidity.class).fromXml(reader, xmlContext));
            }
        });
    }
}
