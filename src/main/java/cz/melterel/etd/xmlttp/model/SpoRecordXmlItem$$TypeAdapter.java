package cz.melterel.etd.xmlttp.model;

import messages.PathMessages;

import text.StringBuilders;

import xmlio.NamedItem;
import xmlio.Task;
import xmlio.XmlContext;

import xmlbinding.XmlAttributeBinder;
import xmlbinding.XmlElementBinder;
import xmlbinding.XmlTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the attributes of an SPO record element and its repeated SPOValidity children.
 */
public class SpoRecordXmlItem$$TypeAdapter implements XmlTypeAdapter<SpoRecordXmlItem> {

    /**
     * Keys are exact, case-sensitive attribute names, and some differ from the fields. Record sets
     * recordId, SPOTrackName sets trackName and SPOSpeed sets speed. isSidePanel starts in
     * lowercase, so an attribute named IsSidePanel counts as unmapped.
     */
    private Map<String, XmlAttributeBinder<SpoRecordXmlItem>> attributeBinders = new HashMap<>();

    {
        attributeBinders.put("SecondTrackSectionNumber", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setSecondTrackSectionNumber(reader.nextString());
            }
        });
        attributeBinders.put("Symbol", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setSymbol(reader.nextString());
            }
        });
        attributeBinders.put("Text", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setText(reader.nextString());
            }
        });
        attributeBinders.put("BeforeStationText", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setBeforeStationText(reader.nextString());
            }
        });
        attributeBinders.put("SPOTrackName", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setTrackName(reader.nextString());
            }
        });
        attributeBinders.put("KmFrom", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setKmFrom(reader.nextString());
            }
        });
        attributeBinders.put("FirstTrackSectionName", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setFirstTrackSectionName(reader.nextString());
            }
        });
        attributeBinders.put("SecondTrackSectionText", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setSecondTrackSectionText(reader.nextString());
            }
        });
        attributeBinders.put("TrackSectionName", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setTrackSectionName(reader.nextString());
            }
        });
        attributeBinders.put("AfterStationText", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setAfterStationText(reader.nextString());
            }
        });
        attributeBinders.put("isSidePanel", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setSidePanel(reader.nextBoolean());
            }
        });
        attributeBinders.put("Record", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setRecordId(reader.nextString());
            }
        });
        attributeBinders.put("SecondTrackSectionName", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setSecondTrackSectionName(reader.nextString());
            }
        });
        attributeBinders.put("SPOSpeed", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setSpeed(reader.nextString());
            }
        });
        attributeBinders.put("KmTo", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setKmTo(reader.nextString());
            }
        });
        attributeBinders.put("FirstTrackSectionNumber", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setFirstTrackSectionNumber(reader.nextString());
            }
        });
        attributeBinders.put("FirstTrackSectionText", new XmlAttributeBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) {
                spoRecordXmlItem.setFirstTrackSectionText(reader.nextString());
            }
        });
    }

    private Map<String, XmlElementBinder<SpoRecordXmlItem>> childElementBinders = new HashMap<>();

    {
        childElementBinders.put("SPOValidity", new XmlElementBinder<SpoRecordXmlItem>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpoRecordXmlItem spoRecordXmlItem) throws IOException {
                // The list is created only on the first SPOValidity child, which leaves it null
                // for records with none.
                if (spoRecordXmlItem.getSpoValidity() == null) {
                    spoRecordXmlItem.setSpoValidity(new ArrayList<>());
                }
                // Each child is parsed by the SPOValidity adapter from the registry and appended,
                // so order and duplicates follow the document.
                spoRecordXmlItem.getSpoValidity().add(xmlContext.registry.getTypeAdapter(SPOValidity.class).fromXml(reader, xmlContext));
            }
        });

    }

    @Override public SpoRecordXmlItem fromXml(final NamedItem reader, XmlContext xmlContext) throws IOException {

        SpoRecordXmlItem pojo = new SpoRecordXmlItem();

        // Attributes are read before any child content, because the element loop below expects the
        // reader to be past them.
        while (reader.hasNext()) {
            String attributeName = reader.nextName();
            XmlAttributeBinder<SpoRecordXmlItem> binder = attributeBinders.get(attributeName);
            if (binder != null) {
                binder.fromXml(reader, xmlContext, pojo);
            } else {
                // Namespace declarations are never treated as unmapped, even when
                // exceptionOnUnreadXml is set.
                if (xmlContext.exceptionOnUnreadXml && !attributeName.startsWith("xmlns")) {
                    throw new IOException(PathMessages.appendNamedWithSuffix(reader, StringBuilders.of("Could not map the xml attribute with the name '", attributeName, "' at path "), ""
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Consumes the unread value so the next nextName reads the following
                    // attribute.
                    reader.skipValue();
                }
            }
        }

        // Runs until the reader is at neither an element start nor text, which ends this element's
        // content.
        while (true) {

            if (reader.isElementStart()) {
                // elements
                reader.beginElement();
                // The tag name can only be read after beginElement has opened the child.
                String elementTagName = reader.nextTagName();
                XmlElementBinder<SpoRecordXmlItem> binder = childElementBinders.get(elementTagName);
                if (binder != null) {
                    binder.fromXml(reader, xmlContext, pojo);
                    // Closed here after the binder has read the child's content, so the next pass
                    // sees the following sibling.
                    reader.endElement();
                } else {
                    if (xmlContext.exceptionOnUnreadXml) {
                        throw new IOException(PathMessages.appendNamedWithSuffix(reader, StringBuilders.of("Could not map the xml element with the tag name <", elementTagName, "> at path '"), ""
                            + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    } else {
                        // The element was already begun above, so skipElement alone discards the
                        // rest of it.
                        reader.skipElement();
                    }
                }
            }

            else if (reader.isText()) {
                // text content
                if (xmlContext.exceptionOnUnreadXml) {
                    // Text between child elements is unmapped, so the first run of it throws when
                    // exceptionOnUnreadXml is set.
                    throw new IOException(PathMessages.appendNamedWithSuffix(reader, new StringBuilder("Could not map the xml element's text content at path '"), ""
                        + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipText();
                }
            }

            else {
                // Neither an element nor text follows, so parsing of this element ends here.
                break;
            }
        }

        return pojo;
    }
    @Override public void toXml(Task task, XmlContext xmlContext, final SpoRecordXmlItem tObject, String tagName) {
        // A null object writes nothing, and the tag name is not checked.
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
