/*
 * Reads a SpoRecords object from XML with the TikXml reader. fromXml walks the element's
 * attributes, then its child elements and text, and hands each <SPORecord> child to the binder
 * registered in childElementBinders. That binder appends an item parsed by the SpoRecordXmlItem
 * adapter taken from the config. Anything else is rejected with an IOException or skipped,
 * depending on exceptionOnUnreadXml.
 */
package cz.melterel.etd.xmlttp.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

open class `SpoRecords$$TypeAdapter` : TypeAdapter<SpoRecords> {
    /**
     * Maps a child tag name to the code that reads that child into the object being built; lookups
     * use the exact, case-sensitive tag name, so only "SPORecord" is recognised.
     */
    private val childElementBinders = HashMap<String, ChildElementBinder<SpoRecords>>()

    init {
        childElementBinders["SPORecord"] = object : ChildElementBinder<SpoRecords> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, options: TikXmlConfig, value: SpoRecords) {
                val spoRecords = value
                // The list starts out null, so the first matching child creates it and later
                // children append in document order; for example, three <SPORecord> tags give a
                // three-item list.
                if (spoRecords.spoRecordList == null) {
                    spoRecords.spoRecordList = ArrayList()
                }
                spoRecords.spoRecordList!!.add(
                    options.getTypeAdapter(SpoRecordXmlItem::class.java).fromXml(
                        reader,
                        options
                    )
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, options: TikXmlConfig): SpoRecords {
        val obj = SpoRecords()
        // Read attributes
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // Namespace declarations are always skipped, even in strict mode; any other attribute
            // fails the parse in strict mode, because no attribute is mapped here.
            if (options.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(

                    "Could not map the xml attribute with the name '" + attributeName +
                            "' at path " + reader.path + " to java class." +
                            " Have you annotated such a field in your java class to map this xml attribute?" +
                            " Otherwise you can turn this error message off with" +
                            " TikXml.Builder().exceptionOnUnreadXml(false).build()."

                )
            } else {
                // Ignore
                reader.skipAttributeValue()
            }
        }
        // Read childElements
        while (true) {
            // The loop ends only when the reader reports neither a child element nor text, which
            // is where this element's content stops.
            if (reader.hasElement()) {
                reader.beginElement() // tagStart
                val tagName = reader.nextElementName()
                val binder = childElementBinders[tagName]

                if (binder != null) {
                    binder.fromXml(reader, options, obj)
                    // The binder reads only the child's content, so endElement has to close the
                    // child's tag before the next sibling can be read.
                    reader.endElement() // tagEnd
                } else if (options.exceptionOnUnreadXml()) {
                    throw IOException(

                        "Could not map the xml element with the tag name <" + tagName +
                                "> at path '" + reader.path + "' to java class." +
                                " Have you annotated such a field in your java class to map this xml attribute?" +
                                " Otherwise you can turn this error message off with" +
                                " TikXml.Builder().exceptionOnUnreadXml(false).build()."

                    )
                } else {
                    // Skipping consumes the whole unknown element, so this branch makes no
                    // endElement call.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Read element body
                if (options.exceptionOnUnreadXml()) {
                    throw IOException(

                        "Could not map the xml element's text content" +
                                " at path '" + reader.path +
                                " to java class." +
                                " Have you annotated such a field in your java class to map" +
                                " the xml element's text content?" +
                                " Otherwise you can turn this error message off with" +
                                " TikXml.Builder().exceptionOnUnreadXml(false).build()."

                    )
                }
                // Ignore
                reader.skipTextContent()
            } else {
                break
            }
        }

        // An element with no SPORecord children yields an object whose spoRecordList is still
        // null.
        return obj
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, options: TikXmlConfig, value: SpoRecords?, name: String?) {
        if (value != null) {
            throw NullPointerException()
        }
    }
}
