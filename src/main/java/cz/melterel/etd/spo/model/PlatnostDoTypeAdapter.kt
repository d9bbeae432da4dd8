/*
 * Reads a PlatnostDo from XML with the TikXml reader. childElementBinders maps the tag names Datum
 * and Cas to binders that store text content in a mutable ValueHolder. fromXml builds the
 * PlatnostDo from that holder once the element has no more children or text. Unread attributes,
 * unknown child elements and stray text either throw IOException or are skipped, depending on
 * exceptionOnUnreadXml; attribute names starting with xmlns are always skipped.
 */
package cz.melterel.etd.spo.model

import com.tickaroo.tikxml.TikXmlConfig as Continuation
import com.tickaroo.tikxml.XmlReader as NamedItem
import com.tickaroo.tikxml.XmlWriter as Task
import com.tickaroo.tikxml.typeadapter.ChildElementBinder as XmlElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter as XmlTypeAdapter
import app.compose.util.ComposeHelpers
import java.io.IOException
import java.util.HashMap
import pdf.error.TextFormatter

class `PlatnostDo$$TypeAdapter` : XmlTypeAdapter<PlatnostDo?> {
    /**
     * Filled by the child binders while the element is read. A field left null means the tag was
     * absent, and a repeated tag overwrites the earlier value.
     */
    class ValueHolder {
        var datum: String? = null
        var cas: String? = null
    }

    /**
     * Keyed by exact tag name; a miss in fromXml sends the child to the unknown-element path.
     */
    private val childElementBinders: MutableMap<String, XmlElementBinder<ValueHolder>> =
        HashMap<String, XmlElementBinder<ValueHolder>>()

    init {
        childElementBinders.put(
            "Datum",
            object : XmlElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: NamedItem, config: Continuation, value: ValueHolder) {
                    // No attribute of Datum is mapped. Each one throws under exceptionOnUnreadXml
                    // unless it is an xmlns declaration; otherwise it is skipped.
                    while (reader.hasAttribute()) {
                        val name = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !name.startsWith(
                                "xmlns"
                            )
                        ) {
                            throw IOException(
                                ComposeHelpers.appendNamed(
                                    reader,
                                    TextFormatter.messageBuilder("Unread attribute '", name, "' at path ")
                                )
                            )
                        }
                        reader.skipAttributeValue()
                    }


                    // The text is stored as-is with no format check, so a malformed value only
                    // shows later, when asFormattedDateTime returns null.
                    value.datum = reader.nextTextContent()
                }
            })
        childElementBinders.put(
            "Cas",
            object : XmlElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: NamedItem, config: Continuation, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val name = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !name.startsWith(
                                "xmlns"
                            )
                        ) {
                            throw IOException(
                                ComposeHelpers.appendNamed(
                                    reader,
                                    TextFormatter.messageBuilder("Unread attribute '", name, "' at path ")
                                )
                            )
                        }
                        reader.skipAttributeValue()
                    }


                    // Stored unparsed; asFormattedDateTime later runs OffsetTime.parse on it,
                    // which needs an offset in the text.
                    value.cas = reader.nextTextContent()
                }
            })
    }

    /**
     * Attributes on the element itself are handled first, with the same xmlns exemption. Children
     * are then read until neither an element nor text remains.
     */
    @Throws(IOException::class)
    override fun fromXml(
        reader: NamedItem, config: Continuation
    ): PlatnostDo {
        val temp = ValueHolder()
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !name.startsWith(
                    "xmlns"
                )
            ) {
                throw IOException(
                    ComposeHelpers.appendNamedWithSuffix(
                        reader,
                        TextFormatter.messageBuilder("Could not map the xml attribute with the name '", name, "' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                )
            }
            reader.skipAttributeValue()
        }

        while (true) {
            // beginElement and nextElementName run before the binder, and endElement closes the
            // child after it. The skip branch consumes the whole child instead.
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                val xmlElementBinder: XmlElementBinder<ValueHolder>? = childElementBinders[name]

                if (xmlElementBinder != null) {
                    xmlElementBinder.fromXml(reader, config, temp)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        ComposeHelpers.appendNamedWithSuffix(
                            reader,
                            TextFormatter.messageBuilder("Could not map the xml element with the tag name <", name, "> at path '"),
                            "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    )
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Text placed directly inside this element, outside Datum or Cas, has no field to
                // go to.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        ComposeHelpers.appendNamedWithSuffix(
                            reader,
                            StringBuilder("Could not map the xml element's text content at path '"),
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    )
                }
                reader.skipTextContent()
            } else {
                // Reached only when no children or text remain, so a missing Datum or Cas leaves
                // that field null.
                return PlatnostDo(temp.datum, temp.cas)
            }
        }
    }

    /**
     * A null value writes nothing.
     */
    override fun toXml(writer: Task, config: Continuation, value: PlatnostDo?, name: String) {
        if (value != null) {
            // Serialization is not implemented
            throw NullPointerException()
        }
    }
}
