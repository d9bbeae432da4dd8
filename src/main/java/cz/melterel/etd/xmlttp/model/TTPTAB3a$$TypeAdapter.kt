/*
 * Reads one TTPTAB3a from XML using TikXml's streaming reader. fromXml creates an empty object and
 * steps past the current element's attributes. It then loops over the element's children, looking
 * each tag name up in childElementBinders so the matching binder can copy that child's text into
 * one String field. The init block fills the map once, with four binders. Any unmatched attribute,
 * child element or loose text is either skipped or turned into an IOException, depending on
 * config.exceptionOnUnreadXml().
 */
package cz.melterel.etd.xmlttp.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.HashMap

class `TTPTAB3a$$TypeAdapter` : TypeAdapter<TTPTAB3a> {
     /**
      * Expects the reader to sit inside the opening tag of the element being read. It calls
      * beginElement and endElement only for the children, never for that outer element.
      */
     override fun fromXml(reader: XmlReader, config: TikXmlConfig): TTPTAB3a {
        val value = TTPTAB3a()
        // Outer attributes are never stored. In strict mode xmlns:x is still skipped but id="7"
        // throws; in lenient mode both are skipped.
        while (reader.hasAttribute()) {
            val nextAttributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                throw IOException(
                    StringBuilder("Could not map the xml attribute with the name '").append(
                        nextAttributeName
                    ).append("' at path ").append(reader.path).append(
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    ).toString()
                )
            }
            // Reading the name does not consume the value, so the value must be skipped before the
            // next hasAttribute check.
            reader.skipAttributeValue()
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                // Lookup is by exact, case-sensitive tag name. For example,
                // <TTPTAB3aName>Foo</TTPTAB3aName> sets tab3aName to Foo. A repeated child of the
                // same name overwrites the earlier value.
                val xmlElementBinder = childElementBinders[elementName]
                if (xmlElementBinder != null) {
                    xmlElementBinder.fromXml(reader, config, value)
                    // Binders read only text, so the child's closing tag is consumed here. This
                    // keeps the reader in step for the next iteration.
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
                    // Drops the unknown child along with everything nested in it and its end tag,
                    // so no endElement call follows.
                    reader.skipRemainingElement()
                }
            } else if (!reader.hasTextContent()) {
                // With no further child and no text, the content is exhausted. This is the loop's
                // only normal exit.
                return value
            } else {
                if (config.exceptionOnUnreadXml()) {
                    break
                }
                reader.skipTextContent()
            }
        }
        // Reached only through the break above, so this always reports unread text content.
        throw IOException(
            StringBuilder("Could not map the xml element's text content at path '").append(reader.path).append(
                " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build."
                    .replace("build.", "build().")
            ).toString()
        )
    }

    // Writing is not supported: any non-null value fails.
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: TTPTAB3a?, name: String?){
        if (value != null) {
            throw NullPointerException()
        }
    }
    /**
     * Each binder skips its child's attributes and then stores the child's text in one field. To
     * map a new child, add another entry under its exact tag name.
     */
    private fun initChildElementBinders() {
        childElementBinders["TTPTAB3aSequence"] = object : ChildElementBinder<TTPTAB3a> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3a) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                value.tab3aSequence = reader.nextTextContent()
            }

        }
        childElementBinders["TTPTAB3aWording"] = object : ChildElementBinder<TTPTAB3a> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3a) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                value.tab3aWording = reader.nextTextContent()
            }

        }
        childElementBinders["TTPTAB3aCategory"] = object : ChildElementBinder<TTPTAB3a> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3a) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                value.tab3aCategory = reader.nextTextContent()
            }

        }
        childElementBinders["TTPTAB3aName"] = object : ChildElementBinder<TTPTAB3a> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TTPTAB3a) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException(StringBuilder("Unread attribute '").append(
                            nextAttributeName
                        ).append("' at path ").append(reader.path).toString())
                    }
                    reader.skipAttributeValue()
                }
                value.tab3aName = reader.nextTextContent()
            }

        }
    }

    /**
     * Must stay above the init block. Kotlin runs property initializers and init blocks in source
     * order, so the map has to exist before initChildElementBinders writes to it.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<TTPTAB3a>> = HashMap()
    init {
        initChildElementBinders()
    }

}
