/*
 * Builds a SpoRecordXmlItem from one XML element: its attributes go into string and boolean
 * fields, and its SPOValidity child elements go into a list. Two maps filled at construction drive
 * fromXml. Attribute names select an AttributeBinder, and child tag names select a
 * ChildElementBinder. fromXml first drains every attribute, then loops over child content until
 * neither an element nor text is left. Each known child goes to its binder, and the rest is
 * rejected or skipped according to exceptionOnUnreadXml. Parsing of each SPOValidity child is
 * delegated to whatever adapter the config supplies for that class.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import pdf.error.TextFormatter;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpoRecordXmlItem$$TypeAdapter implements TypeAdapter<SpoRecordXmlItem> {

    /**
     * Keys are exact, case-sensitive attribute names. isSidePanel starts with a lowercase letter
     * unlike the others, so an attribute spelled IsSidePanel would count as unmapped.
     */
    private Map<String, AttributeBinder<SpoRecordXmlItem>> attributeBinders = new HashMap<>();

    {
        // Each binder consumes the attribute value once so the reader moves on to the next
        // attribute. Fields whose attribute is absent keep null.
        attributeBinders.put("SecondTrackSectionNumber", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setSecondTrackSectionNumber(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("Symbol", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setSymbol(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("Text", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setText(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("BeforeStationText", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setBeforeStationText(reader.nextAttributeValue());
            }
        });
        // Several keys differ from their setters: SPOTrackName feeds setTrackName, SPOSpeed feeds
        // setSpeed and Record feeds setRecordId. A search by field name will therefore not find
        // the XML name.
        attributeBinders.put("SPOTrackName", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setTrackName(reader.nextAttributeValue());
            }
        });
        // KmFrom and KmTo are kept as raw attribute text; for example "12.345" stays a string and
        // is not parsed as a number here.
        attributeBinders.put("KmFrom", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setKmFrom(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("FirstTrackSectionName", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setFirstTrackSectionName(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("SecondTrackSectionText", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setSecondTrackSectionText(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("TrackSectionName", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setTrackSectionName(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("AfterStationText", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setAfterStationText(reader.nextAttributeValue());
            }
        });
        // The only attribute read as a boolean; the result goes to the boxed isSidePanel field.
        attributeBinders.put("isSidePanel", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setSidePanel(reader.nextAttributeValueAsBoolean());
            }
        });
        attributeBinders.put("Record", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setRecordId(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("SecondTrackSectionName", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setSecondTrackSectionName(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("SPOSpeed", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setSpeed(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("KmTo", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setKmTo(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("FirstTrackSectionNumber", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setFirstTrackSectionNumber(reader.nextAttributeValue());
            }
        });
        attributeBinders.put("FirstTrackSectionText", new AttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                spoRecordXmlItem.setFirstTrackSectionText(reader.nextAttributeValue());
            }
        });
    }

    /**
     * Declared after the attribute block but before its own initializer block. Java runs field
     * initializers and instance blocks in textual order, so each map exists before the block that
     * fills it.
     */
    private Map<String, ChildElementBinder<SpoRecordXmlItem>> childElementBinders = new HashMap<>();

    {
        // Called once per SPOValidity child, with the reader already inside that child. The list
        // is created lazily on the first occurrence, so an element with no SPOValidity children
        // leaves getSpoValidity() null rather than empty. Three such children yield a list of
        // three entries in document order.
        childElementBinders.put("SPOValidity", new ChildElementBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                if (spoRecordXmlItem.getSpoValidity() == null) {
                    spoRecordXmlItem.setSpoValidity(new ArrayList<>());
                }
                // The nested adapter is fetched from the config for every child, so the
                // SPOValidity adapter registered there decides how the child's attributes and
                // content are read.
                spoRecordXmlItem.getSpoValidity().add(xmlContext.getTypeAdapter(SPOValidity.class).fromXml(reader, xmlContext));
            }
        });

    }

    /**
     * Produces a fresh item per call. Attributes are consumed first in one loop. Child elements
     * and text follow in a second loop, which exits only through its break once nothing readable
     * is left.
     */
    @Override public SpoRecordXmlItem fromXml(final XmlReader reader, TikXmlConfig xmlContext) throws IOException {

        SpoRecordXmlItem pojo = new SpoRecordXmlItem();

        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            AttributeBinder<SpoRecordXmlItem> binder = attributeBinders.get(attributeName);
            if (binder != null) {
                binder.fromXml(reader, xmlContext, pojo);
            } else {
                // With strict mode on, an unknown attribute throws at once. Names starting with
                // xmlns, such as xmlns:xsi, are exempt and always skipped.
                if (xmlContext.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                    throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), ""
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipAttributeValue();
                }
            }
        }

        while (true) {

            // beginElement must come before nextElementName so the reader is inside the child and
            // can report its tag.
            if (reader.hasElement()) {
                // elements
                reader.beginElement();
                String elementTagName = reader.nextElementName();
                ChildElementBinder<SpoRecordXmlItem> binder = childElementBinders.get(elementTagName);
                if (binder != null) {
                    binder.fromXml(reader, xmlContext, pojo);
                    // endElement closes the child only after a successful bind. The unmapped
                    // branch has no such call because skipRemainingElement consumes the rest of
                    // the child itself.
                    reader.endElement();
                } else {
                    // For example, an unexpected <Note> child throws in strict mode. In lenient
                    // mode it is skipped whole, with its nested content.
                    if (xmlContext.exceptionOnUnreadXml()) {
                        throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.builderOf("Could not map the xml element with the tag name <", elementTagName, "> at path '"), ""
                            + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    } else {
                        reader.skipRemainingElement();
                    }
                }
            }

            else if (reader.hasTextContent()) {
                // text content
                if (xmlContext.exceptionOnUnreadXml()) {
                    throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), ""
                        + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Text directly inside the record is never stored; lenient mode discards it
                    // and the loop then looks for elements again.
                    reader.skipTextContent();
                }
            }

            else {
                // Reached when the current element has no more child elements or text, which is
                // the only way out of the loop.
                break;
            }
        }

        // The returned item may have any subset of its fields set, depending on which attributes
        // and children were present.
        return pojo;
    }
    @Override public void toXml(XmlWriter task, TikXmlConfig xmlContext, final SpoRecordXmlItem tObject, String tagName) {
        if (tObject == null) {
            return;
        }

        final String xmlTagName = tagName;
        if (xmlTagName == null) {
            throw new NullPointerException();
        }

        // writing a non-null value always fails
        throw new NullPointerException();
    }


}
