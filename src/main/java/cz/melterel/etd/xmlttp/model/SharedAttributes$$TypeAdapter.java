package cz.melterel.etd.xmlttp.model;

import binder.XmlElementBinder;
import binder.XmlTypeAdapter;

import pdf.error.TextFormatter;

import app.compose.util.ComposeHelpers;

import xml.NamedItem;
import xml.Task;
import xml.XmlContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * TypeAdapter for {@link SharedAttributes}.
 */
public class SharedAttributes$$TypeAdapter implements XmlTypeAdapter {

    // Child element property binders indexed by the xml tag they're annotated with.
    private Map<String, XmlElementBinder> childElementBinders = new HashMap<>();

    public void toXml(Task writer, XmlContext xmlContext, Object object, String tagName) {
        toXml(writer, xmlContext, (SharedAttributes) object, tagName);
    }

    /**
     * Builds SharedAttributes. There are no mapped attributes, so every attribute is skipped or
     * makes the read fail with an IOException.
     */
    @Override
    public SharedAttributes fromXml(NamedItem reader, XmlContext xmlContext) throws IOException {
        SharedAttributes object = new SharedAttributes();

        // read all attributes.
        while (reader.hasNextAttribute()) {
            String tag = reader.attributeName();
            // Names starting with "xmlns" are skipped even when unread XML is an error, so
            // namespace declarations never make the read fail.
            if (!xmlContext.exceptionOnUnreadXml || tag.startsWith("xmlns")) {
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
            // neither remains at this level.
            if (reader.hasNextElement()) {
                reader.beginElement();

                String tag = reader.elementName();
                // The lookup is an exact, case-sensitive match on the element name. For example,
                // "evs" would not reach the "EVs" binder.
                XmlElementBinder binder = this.childElementBinders.get(tag);
                if (binder != null) {
                    // An IOException from a nested adapter propagates, and the partly filled
                    // object is not returned.
                    binder.fromXml(reader, xmlContext, object);
                    // Closes the child opened by beginElement once its binder has read it.
                    reader.endElement();
                } else if (!xmlContext.exceptionOnUnreadXml) {
                    // An unmapped child is skipped whole when unread XML is tolerated.
                    reader.skipElement();
                } else {
                    throw new IOException(ComposeHelpers.appendNamedWithSuffix(reader,
                                    TextFormatter.concat("Could not map the xml element with the tag name <", tag, "> at path '"),
                                    "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
            } else if (!reader.hasText()) {
                // No further child or text at this level, so the element is fully read.
                break;
            } else if (!xmlContext.exceptionOnUnreadXml) {
                // Text between section elements is not mapped. It is dropped here or rejected in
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

    public void toXml(Task writer, XmlContext xmlContext, SharedAttributes object, String tagName) {
        if (object != null) {
            throw null;
        }
    }

    /**
     * Ten single-valued sections are mapped, one binder per tag. The order of the put calls has no
     * effect, because lookup goes through the HashMap by tag.
     */
    public SharedAttributes$$TypeAdapter() {

        // Inject elementBinder for trainTypes.
        childElementBinders.put("TrainTypes", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                // Each section is a single value. A repeated element replaces the earlier one, so
                // the last occurrence wins.
                object.setTrainTypes(
                                (TrainTypes) xmlContext.typeAdapters.getTypeAdapter(TrainTypes.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for trainParameters.
        childElementBinders.put("TrainParameters", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                object.setTrainParameters(
                                (TrainParameters) xmlContext.typeAdapters.getTypeAdapter(TrainParameters.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for rollingResistances.
        childElementBinders.put("RollingResistances", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                object.setRollingResistances(
                                (RollingResistances) xmlContext.typeAdapters.getTypeAdapter(RollingResistances.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for interferenceNotes.
        childElementBinders.put("InterferenceNotes", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                object.setInterferenceNotes(
                                (InterferenceNotes) xmlContext.typeAdapters.getTypeAdapter(InterferenceNotes.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for evs.
        childElementBinders.put("EVs", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                // The "EVs" tag fills evs through setEvs. The key must match the element name's
                // case exactly.
                object.setEvs(
                                (EVs) xmlContext.typeAdapters.getTypeAdapter(EVs.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for brakePercentsRow.
        childElementBinders.put("BrakePercentsRow", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                object.setBrakePercentsRow(
                                (BrakePercentsRow) xmlContext.typeAdapters.getTypeAdapter(BrakePercentsRow.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for kindsOfTrain.
        childElementBinders.put("KindsOfTrain", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                object.setKindsOfTrain(
                                (KindsOfTrain) xmlContext.typeAdapters.getTypeAdapter(KindsOfTrain.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for evFunctions.
        childElementBinders.put("EVFunctions", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                // The "EVFunctions" tag fills the eVFunctions field through setEVFunctions.
                object.setEVFunctions(
                                (EVFunctions) xmlContext.typeAdapters.getTypeAdapter(EVFunctions.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for notes.
        childElementBinders.put("Notes", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                object.setNotes(
                                (Notes) xmlContext.typeAdapters.getTypeAdapter(Notes.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for wayBrakes.
        childElementBinders.put("WayBrakes", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                object.setWayBrakes(
                                (WayBrakes) xmlContext.typeAdapters.getTypeAdapter(WayBrakes.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for cables.
        childElementBinders.put("Cables", new XmlElementBinder() {
            @Override
            public void fromXml(NamedItem reader, XmlContext xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(NamedItem reader, XmlContext xmlContext, SharedAttributes object) throws IOException {
                // Like the other sections, a second Cables element overwrites the first.
                object.setCables((Cables) xmlContext.typeAdapters.getTypeAdapter(Cables.class).fromXml(reader, xmlContext));
            }
        });
    }
}
