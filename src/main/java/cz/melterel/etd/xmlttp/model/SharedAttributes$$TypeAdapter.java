/*
 * Turns a SharedAttributes XML element into a SharedAttributes object through TikXml. The element
 * has no mapped attributes. Its children are dispatched by tag through childElementBinders, and
 * each of the eleven registered tags, from TrainTypes to Cables, is parsed by the adapter the
 * config holds for the class of the same name and stored in one field. Unlike the list fields in
 * the Route and SPOList adapters, every field here holds a single object, so a repeated child
 * replaces the earlier one. Unmapped attributes, elements and text are skipped, or raise an
 * IOException when exceptionOnUnreadXml is on, apart from xmlns attributes.
 */
package cz.melterel.etd.xmlttp.model;

import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.TikXmlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * TypeAdapter for {@link SharedAttributes}.
 */
public class SharedAttributes$$TypeAdapter implements TypeAdapter {

    // Child element property binders indexed by the xml tag they're annotated with.
    private Map<String, ChildElementBinder> childElementBinders = new HashMap<>();

    /**
     * Untyped TypeAdapter entry point; it only casts and forwards to the SharedAttributes
     * overload, so an argument of a different type fails with ClassCastException.
     */
    public void toXml(XmlWriter writer, TikXmlConfig xmlContext, Object object, String tagName) {
        toXml(writer, xmlContext, (SharedAttributes) object, tagName);
    }

    /**
     * Expects the reader inside an already begun element, since callers call beginElement before
     * and endElement after it. Each call returns a new object, and children absent from the XML
     * leave their fields null. The order of children does not matter, because each tag fills its
     * own field.
     */
    @Override
    public SharedAttributes fromXml(XmlReader reader, TikXmlConfig xmlContext) throws IOException {
        SharedAttributes object = new SharedAttributes();

        // read all attributes.
        while (reader.hasAttribute()) {
            String tag = reader.nextAttributeName();
            // Every attribute reaches this test because none is mapped. xmlns names are always
            // skipped, and any other name, say id, is skipped only when exceptionOnUnreadXml is
            // off.
            if (!xmlContext.exceptionOnUnreadXml() || tag.startsWith("xmlns")) {
                reader.skipAttributeValue();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader,
                                TextFormatter.concat("Could not map the xml attribute with the name '", tag, "' at path "),
                                " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

        }

        // read all child elements.
        while (true) {
            // Each pass consumes one child element or one run of text; the loop is left only
            // through the break or an exception.
            if (reader.hasElement()) {
                // beginElement must precede nextElementName, which returns the tag used as the key
                // into childElementBinders.
                reader.beginElement();

                String tag = reader.nextElementName();
                // A tag with no key gives null, which sends the child to the skip or throw
                // branches below.
                ChildElementBinder binder = this.childElementBinders.get(tag);
                if (binder != null) {
                    binder.fromXml(reader, xmlContext, object);
                    // The nested adapter reads the child's content but not its end, so endElement
                    // closes it here before the next sibling is read.
                    reader.endElement();
                } else if (!xmlContext.exceptionOnUnreadXml()) {
                    // skipRemainingElement consumes the unknown child through its end, so no
                    // endElement follows on this branch.
                    reader.skipRemainingElement();
                } else {
                    throw new IOException(XmlErrorMessages.withPath(reader,
                                    TextFormatter.concat("Could not map the xml element with the tag name <", tag, "> at path '"),
                                    "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                }
            } else if (!reader.hasTextContent()) {
                // No child or text remains, so the element's content is used up and parsing stops.
                break;
            } else if (!xmlContext.exceptionOnUnreadXml()) {
                // No field takes text content, so text between children is dropped here or, in
                // strict mode, rejected below.
                reader.skipTextContent();
            } else {
                throw new IOException(XmlErrorMessages.withPath(reader,
                                new StringBuilder("Could not map the xml element's text content at path '"),
                                " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            }

        }

        // Fields whose tag never appeared are still null here.
        return object;
    }

    public void toXml(XmlWriter writer, TikXmlConfig xmlContext, SharedAttributes object, String tagName) {
        if (object != null) {
            throw null;
        }
    }

    /**
     * Registers one binder per child tag. Keys are exact, case-sensitive names, so EVs and
     * EVFunctions must match that casing. All eleven binders follow one pattern: cast the target,
     * ask the config for the adapter of the child's class, parse, and call the matching setter.
     */
    public SharedAttributes$$TypeAdapter() {

        // Inject elementBinder for trainTypes.
        childElementBinders.put("TrainTypes", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                // A second TrainTypes child overwrites the first rather than adding to it; the
                // same holds for every binder in this constructor.
                object.setTrainTypes(
                                (TrainTypes) xmlContext.getTypeAdapter(TrainTypes.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for trainParameters.
        childElementBinders.put("TrainParameters", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                object.setTrainParameters(
                                (TrainParameters) xmlContext.getTypeAdapter(TrainParameters.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for rollingResistances.
        childElementBinders.put("RollingResistances", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                object.setRollingResistances(
                                (RollingResistances) xmlContext.getTypeAdapter(RollingResistances.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for interferenceNotes.
        childElementBinders.put("InterferenceNotes", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                object.setInterferenceNotes(
                                (InterferenceNotes) xmlContext.getTypeAdapter(InterferenceNotes.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for evs.
        childElementBinders.put("EVs", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                object.setEvs(
                                (EVs) xmlContext.getTypeAdapter(EVs.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for brakePercentsRow.
        childElementBinders.put("BrakePercentsRow", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                object.setBrakePercentsRow(
                                (BrakePercentsRow) xmlContext.getTypeAdapter(BrakePercentsRow.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for kindsOfTrain.
        childElementBinders.put("KindsOfTrain", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                object.setKindsOfTrain(
                                (KindsOfTrain) xmlContext.getTypeAdapter(KindsOfTrain.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for evFunctions.
        childElementBinders.put("EVFunctions", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                // The tag EVFunctions is stored through setEVFunctions into the field eVFunctions,
                // whose getter is getEVFunctions.
                object.setEVFunctions(
                                (EVFunctions) xmlContext.getTypeAdapter(EVFunctions.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for notes.
        childElementBinders.put("Notes", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                object.setNotes(
                                (Notes) xmlContext.getTypeAdapter(Notes.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for wayBrakes.
        childElementBinders.put("WayBrakes", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                object.setWayBrakes(
                                (WayBrakes) xmlContext.getTypeAdapter(WayBrakes.class).fromXml(reader, xmlContext));
            }
        });
        // Inject elementBinder for cables.
        childElementBinders.put("Cables", new ChildElementBinder() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, Object object) throws IOException {
                fromXml(reader, xmlContext, (SharedAttributes) object);
            }

            public void fromXml(XmlReader reader, TikXmlConfig xmlContext, SharedAttributes object) throws IOException {
                // Cables is the last tag registered; registration order does not affect parsing,
                // since lookups go by tag.
                object.setCables((Cables) xmlContext.getTypeAdapter(Cables.class).fromXml(reader, xmlContext));
            }
        });
    }
}
