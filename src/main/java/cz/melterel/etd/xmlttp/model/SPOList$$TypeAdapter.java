package cz.melterel.etd.xmlttp.model;

import binder.XmlAttributeBinder;
import binder.XmlElementBinder;
import binder.XmlTypeAdapter;

import pdf.error.TextFormatter;

import app.compose.util.ComposeHelpers;

import xml.NamedItem;
import xml.Task;
import xml.XmlContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * TypeAdapter for {@link SPOList}.
 */
public class SPOList$$TypeAdapter implements XmlTypeAdapter {

    // Attributes property binders indexed by the xml tag they're annotated with.
    private Map<String, XmlAttributeBinder> attributeBinders = new HashMap<>();
    // Child element property binders indexed by the xml tag they're annotated with.
    private Map<String, XmlElementBinder> childElementBinders = new HashMap<>();

    public void toXml(Task writer, XmlContext xmlContext, Object object, String tagName) {
        toXml(writer, xmlContext, (SPOList) object, tagName);
    }

    /**
     * Builds an SPOList. Four attributes and repeated SPOValidity children are mapped. Anything
     * else is skipped or raises an IOException, depending on exceptionOnUnreadXml.
     */
    @Override
    public SPOList fromXml(NamedItem reader, XmlContext xmlContext) throws IOException {
        SPOList object = new SPOList();

        // read all attributes.
        while (reader.hasNextAttribute()) {
            String tag = reader.attributeName();
            // A mapped attribute is bound first, before the "xmlns" check, so a binder key
            // starting with "xmlns" would still be read.
            XmlAttributeBinder binder = attributeBinders.get(tag);
            if (binder != null) {
                binder.fromXml(reader, xmlContext, object);
            } else if (!xmlContext.exceptionOnUnreadXml || tag.startsWith("xmlns")) {
                reader.skipAttributeValue();
            } else {
                throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader,
                                TextFormatter.concat("Could not map the xml attribute with the name '", tag, "' at path "),
                                " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

        }

        // read all child elements.
        while (true) {
            // Each pass consumes one child element or one piece of text. The loop ends only when
            // neither remains.
            if (reader.hasNextElement()) {
                reader.beginElement();

                String tag = reader.elementName();
                XmlElementBinder binder = this.childElementBinders.get(tag);
                if (binder != null) {
                    // An IOException from the nested adapter propagates, and the partly filled
                    // SPOList is not returned.
                    binder.fromXml(reader, xmlContext, object);
                    // Closes the child opened by beginElement once its binder has read it.
                    reader.endElement();
                } else if (!xmlContext.exceptionOnUnreadXml) {
                    reader.skipElement();
                } else {
                    throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader,
                                    TextFormatter.concat("Could not map the xml element with the tag name <", tag, "> at path '"),
                                    "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
            } else if (!reader.hasText()) {
                break;
            } else if (!xmlContext.exceptionOnUnreadXml) {
                // Text directly inside SPOList is not mapped. It is dropped here or rejected in
                // the branch below.
                reader.skipText();
            } else {
                throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader,
                                new StringBuilder("Could not map the xml element's text content at path '"),
                                " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

        }

        return object;
    }

    public void toXml(Task writer, XmlContext xmlContext, SPOList object, String tagName) {
        if (object != null) {
            throw null;
        }
    }

    /**
     * Keys are XML names, not field names. The spoRecordSingle field binds to "SPORecordPoint", so
     * renaming a key changes which attribute is read.
     */
    public SPOList$$TypeAdapter() {
        // Inject attributeBinder for isSidePanel.
        attributeBinders.put("isSidePanel", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SPOList object) {
                // Stores a boxed Boolean, so the field stays null only when the attribute is
                // absent.
                object.setSidePanel(reader.nextBoolean());
            }
        });
        // Inject attributeBinder for spoRecordSingle.
        attributeBinders.put("SPORecordPoint", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SPOList object) {
                // The value is stored as read. An absent attribute leaves the field null.
                object.setSpoRecordSingle(reader.nextString());
            }
        });
        // Inject attributeBinder for spoRecordStart.
        attributeBinders.put("SPORecordStart", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SPOList object) {
                object.setSpoRecordStart(reader.nextString());
            }
        });
        // Inject attributeBinder for spoRecordEnd.
        attributeBinders.put("SPORecordEnd", new XmlAttributeBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SPOList object) {
                object.setSpoRecordEnd(reader.nextString());
            }
        });
        // Inject elementBinder for spoRecordXMLItem.
        childElementBinders.put("SPOValidity", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SPOList) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SPOList object) throws IOException {
                // The list is created on the first SPOValidity, so an SPOList without them keeps a
                // null list rather than an empty one.
                if (object.getSpoRecordXMLItem() == null) {
                    object.setSpoRecordXMLItem(new ArrayList<SPOValidity>());
                }
                // Each SPOValidity element is appended in document order, and repeated elements
                // are all kept.
                object.getSpoRecordXMLItem()
                      .add((SPOValidity) xmlContext.typeAdapters.getTypeAdapter(SPOValidity.class).fromXml(reader, xmlContext));
            }
        });
    }
}
