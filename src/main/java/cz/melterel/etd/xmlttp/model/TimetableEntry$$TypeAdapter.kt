/*
 * Builds a TimetableEntry from XML through the TikXml reader. A map keyed by tag name sends each
 * known child element (Station, TTP, PictIds, EntryHeader, Point) to a binder. The binder asks the
 * config for that class's type adapter and stores the result in the matching field of the entry
 * being built. fromXml reads the attributes first, then loops over child elements and text until
 * neither remains. When exceptionOnUnreadXml is on, any attribute not prefixed xmlns, any unknown
 * child and any text raise IOException; when it is off, they are skipped.
 */
package cz.melterel.etd.xmlttp.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter

import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.HashMap

class `TimetableEntry$$TypeAdapter` : TypeAdapter<TimetableEntry?> {
    /**
     * Each binder runs after the caller has called beginElement and nextElementName for its tag.
     * It reads the element body through the adapter and leaves endElement to the caller.
     */
    private class StationBinder : ChildElementBinder<TimetableEntry> {
        @Throws(IOException::class)
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TimetableEntry) {
            value.station = config.getTypeAdapter(
                Station::class.java
            ).fromXml(reader, config)
        }
    }

    private class TtpBinder : ChildElementBinder<TimetableEntry> {
        @Throws(IOException::class)
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TimetableEntry) {
            value.ttp = config.getTypeAdapter(
                TTP::class.java
            ).fromXml(reader, config)
        }
    }

    private class PictIdsBinder : ChildElementBinder<TimetableEntry> {
        @Throws(IOException::class)
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TimetableEntry) {
            value.pictIds = config.getTypeAdapter(
                PictIds::class.java
            ).fromXml(reader, config)
        }
    }

    private class EntryHeaderBinder : ChildElementBinder<TimetableEntry> {
        @Throws(IOException::class)
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TimetableEntry) {
            value.entryHeader = config.getTypeAdapter(
                EntryHeader::class.java
            ).fromXml(reader, config)
        }
    }

    private class PointBinder : ChildElementBinder<TimetableEntry> {
        @Throws(IOException::class)
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TimetableEntry) {
            value.point = config.getTypeAdapter(
                Point::class.java
            ).fromXml(reader, config)
        }
    }

    /**
     * Lookup matches the exact tag name. If a child tag appears twice, its binder runs again and
     * the later element overwrites the field.
     */
    private val childElementBinders =
        HashMap<String, ChildElementBinder<TimetableEntry>>()

    init {
        childElementBinders["Station"] = StationBinder()
        childElementBinders["TTP"] = TtpBinder()
        childElementBinders["PictIds"] = PictIdsBinder()
        childElementBinders["EntryHeader"] = EntryHeaderBinder()
        childElementBinders["Point"] = PointBinder()
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): TimetableEntry {
        val value = TimetableEntry()
        // No field of TimetableEntry comes from an attribute, so every attribute is either
        // rejected or skipped.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            // Namespace declarations always pass, so xmlns:xsi is accepted even in strict mode.
            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '"
                            + name
                            + "' at path "
                            + reader.path
                            + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            // Skipping the value moves the reader on, so hasAttribute can report the next
            // attribute.
            reader.skipAttributeValue()
        }
        // The loop ends only when the reader has neither a child element nor text content left.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                val binder = childElementBinders[name]
                if (binder != null) {
                    binder.fromXml(reader, config, value)
                    // The binder reads only the content, so the child element is closed here.
                    // skipRemainingElement consumes through the end tag itself, so that branch
                    // needs no endElement.
                    reader.endElement()
                } else if (!config.exceptionOnUnreadXml()) {
                    reader.skipRemainingElement()
                } else {
                    throw IOException(
                        "Could not map the xml element with the tag name <$name> at path '"
                                + reader.path
                                + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
            } else {
                if (!reader.hasTextContent()) {
                    break
                } else if (!config.exceptionOnUnreadXml()) {
                    reader.skipTextContent()
                } else {
                    throw IOException(
                        "Could not map the xml element's text content at path '"
                                + reader.path
                                + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
            }
        }
        // A field with no matching child keeps its default, so an entry without a Station element
        // keeps a null station.
        return value
    }

    /**
     * For a null value nothing is written, and the name argument is not used.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: TimetableEntry?, name: String?) {
        // Writing a non-null entry is not supported
        if (value != null) {
            throw NullPointerException()
        }
    }
}
