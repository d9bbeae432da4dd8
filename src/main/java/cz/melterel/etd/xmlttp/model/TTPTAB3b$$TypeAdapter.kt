/*
 * Reads one TTPTAB3b from XML with the same streaming pattern as the other model adapters. fromXml
 * builds an empty object and consumes or rejects the outer element's attributes. It then
 * dispatches each child tag to a binder from childElementBinders, which holds six binders, each
 * writing one String field from the child's text. config.exceptionOnUnreadXml() decides whether
 * anything unmapped is skipped or raises an IOException. The object is complete once the reader
 * reports neither a child nor text.
 */
package cz.melterel.etd.xmlttp.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.HashMap

class `TTPTAB3b$$TypeAdapter` : TypeAdapter<TTPTAB3b> {
    /**
     * A field whose child element never appears stays null, because each field is set only by its
     * own binder.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): TTPTAB3b {
        val value = TTPTAB3b()
        while (reader.hasAttribute()) {
            val nextAttributeName = reader.nextAttributeName()
            // Attributes whose names start with xmlns are tolerated even in strict mode, so
            // namespace declarations never cause a failure.
            if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                throw IOException(
                    StringBuilder("Could not map the xml attribute with the name '").append(
                        nextAttributeName
                    ).append("' at path ").append(reader.path).append(
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    ).toString()
                )
            }
            // Consumes the attribute value before the loop checks for another attribute.
            reader.skipAttributeValue()
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                // For example, <TelefonCislo>123</TelefonCislo> selects the TelefonCislo binder
                // and sets telefonCislo to 123. A tag spelled telefonCislo finds no binder.
                val xmlElementBinder = childElementBinders[elementName]
                if (xmlElementBinder != null) {
                    xmlElementBinder.fromXml(reader, config, value)
                    // Closes the child that the binder has just read, so the next hasElement check
                    // looks at the following sibling.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        StringBuilder("Could not map the xml element with the tag name <").append(
                            elementName
                        ).append("> at path '").append(reader.path).append(
                            "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        ).toString()
                    )
                } else {
                    // Skips the whole unknown subtree, including its end tag, so endElement must
                    // not be called here.
                    reader.skipRemainingElement()
                }
            } else if (!reader.hasTextContent()) {
                // Returns only when the outer element has no more children or text. Closing that
                // outer element is left to the caller.
                return value
            } else {
                // Loose text beside the children is allowed only in lenient mode. Strict mode
                // breaks out and reaches the throw below.
                if (config.exceptionOnUnreadXml()) {
                    break
                }
                reader.skipTextContent()
            }
        }
        // Reachable only through the break, so this is always the unread-text error.
        throw IOException(
            StringBuilder("Could not map the xml element's text content at path '").append(reader.path).append(
                " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
            ).toString()
        )
    }

    // Writing is not supported: any non-null value fails.
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: TTPTAB3b?, name: String?){
        if (value != null) {
            throw NullPointerException()
        }
    }
    /**
     * Registration order does not matter because lookups go through the map by name. For example,
     * BodNazevZST is registered fifth but is the first field in the model.
     */
    private fun initChildElementBinders() {
        childElementBinders["BodNazevZacatek"] = object : ChildElementBinder<TTPTAB3b> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3b) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    // This binder applies the same xmlns rule to the child's own attributes, with
                    // a shorter message.
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                // Takes the child's full text content as the value. Any later BodNazevZacatek
                // element replaces it.
                value.bodNazevZacatek = reader.nextTextContent()
            }

        }
        childElementBinders["TelefonCislo"] = object : ChildElementBinder<TTPTAB3b> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3b) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                value.telefonCislo = reader.nextTextContent()
            }

        }
        childElementBinders["MobilCislo"] = object : ChildElementBinder<TTPTAB3b> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3b) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                value.mobilCislo = reader.nextTextContent()
            }

        }
        // Each remaining binder follows the same pattern: skip attributes, then store the text in
        // the field matching the tag.
        childElementBinders["GsmrCislo"] = object : ChildElementBinder<TTPTAB3b> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3b) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                value.gsmrCislo = reader.nextTextContent()
            }

        }
        childElementBinders["BodNazevZST"] = object : ChildElementBinder<TTPTAB3b> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3b) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                value.bodNazevZST = reader.nextTextContent()
            }

        }
        childElementBinders["BodNazevKonec"] = object : ChildElementBinder<TTPTAB3b> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3b) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                value.bodNazevKonec = reader.nextTextContent()
            }

        }
    }

    /**
     * Declared before the init block because Kotlin initializes members in source order. The map
     * must exist when initChildElementBinders fills it.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<TTPTAB3b>> = HashMap()
    init {
        initChildElementBinders()
    }

}
