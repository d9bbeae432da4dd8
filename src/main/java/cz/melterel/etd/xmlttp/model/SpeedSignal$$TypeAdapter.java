package cz.melterel.etd.xmlttp.model;

import androidx.appcompat.app.ElementMessages;

import messages.PathMessages;

import text.StringBuilders;

import xmlio.NamedItem;
import xmlio.Task;
import xmlio.XmlContext;

import xmlbinding.XmlAttributeBinder;
import xmlbinding.XmlTypeAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a SpeedSignal from attributes only. No child element or text content is mapped.
 */
public class SpeedSignal$$TypeAdapter implements XmlTypeAdapter<SpeedSignal> {

    /**
     * Keys are the exact, case-sensitive XML attribute names. Several differ from the setter
     * names: SpeedSignal3 sets signal3 and IsFictive sets fictive.
     */
    private Map<String, XmlAttributeBinder<SpeedSignal>> attributeBinders = new HashMap<>();

    {
        attributeBinders.put("SpeedSignal3", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setSignal3(reader.nextString());
            }
        });
        attributeBinders.put("SpeedSignalD", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setSignalD(reader.nextString());
            }
        });
        attributeBinders.put("SpeedSignalR", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setSignalR(reader.nextString());
            }
        });
        attributeBinders.put("SpeedSignalNS", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setSignalNS(reader.nextString());
            }
        });
        attributeBinders.put("SpeedSignalH18", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setSignalH18(reader.nextString());
            }
        });
        // nextBoolean here and for IsFictive fills the Boolean wrappers. An absent attribute
        // leaves them null.
        attributeBinders.put("SectionNS", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setSectionNS(reader.nextBoolean());
            }
        });
        attributeBinders.put("Qualifier", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setQualifier(reader.nextString());
            }
        });
        attributeBinders.put("SpeedSignalH", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setSignalH(reader.nextString());
            }
        });
        attributeBinders.put("IsFictive", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setFictive(reader.nextBoolean());
            }
        });
        attributeBinders.put("Display", new XmlAttributeBinder<SpeedSignal>() {
            @Override public void fromXml(NamedItem reader, XmlContext xmlContext, SpeedSignal speedSignal) {
                speedSignal.setDisplay(reader.nextString());
            }
        });

    }

    @Override public SpeedSignal fromXml(final NamedItem reader, XmlContext xmlContext) throws IOException {

        SpeedSignal pojo = new SpeedSignal();

        // All attributes are read before any child content, so this loop comes first.
        while (reader.hasNext()) {
            String attributeName = reader.nextName();
            XmlAttributeBinder<SpeedSignal> binder = attributeBinders.get(attributeName);
            if (binder != null) {
                binder.fromXml(reader, xmlContext, pojo);
            } else {
                // Namespace declarations such as xmlns or xmlns:x are never treated as unmapped,
                // even when exceptionOnUnreadXml is set.
                if (xmlContext.exceptionOnUnreadXml && !attributeName.startsWith("xmlns")) {
                    throw new IOException(PathMessages.appendNamedWithSuffix(reader, StringBuilders.of("Could not map the xml attribute with the name '", attributeName, "' at path "), ""
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Consumes the unread value so the loop moves on to the next attribute.
                    reader.skipValue();
                }
            }
        }

        // With no child binders, any child element or text is unmapped. When exceptionOnUnreadXml
        // is set, the first one throws; otherwise each is skipped.
        while (reader.isElementStart() || reader.isText()) {

            if (reader.isElementStart()) {
                if (xmlContext.exceptionOnUnreadXml) {
                    throw new IOException(ElementMessages.appendElementMessage(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", ""
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    // Skips every consecutive sibling element before the outer loop checks for
                    // text again.
                    while (reader.isElementStart()) {
                        reader.beginElement();
                        reader.skipElement();
                    }
                }
            }

            else if (reader.isText()) {
                if (xmlContext.exceptionOnUnreadXml) {
                    throw new IOException(PathMessages.appendNamedWithSuffix(reader, new StringBuilder("Could not map the xml element's text content at path '"), ""
                        + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipText();
                }
            }
        }

        return pojo;
    }
    @Override public void toXml(Task task, XmlContext xmlContext, final SpeedSignal tObject, String tagName) {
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
