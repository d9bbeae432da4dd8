package cz.melterel.etd.xmlttp.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * What the TikXml processor generates for a timetable element, written once: each known attribute
 * and child tag goes to its binder; anything else is skipped, or fails the read when
 * exceptionOnUnreadXml is on (xmlns declarations aside). Child elements are read with the adapter
 * the config holds for their type. Writing is not supported.
 */
abstract class ElementAdapter<T : Any>(private val create: () -> T) : TypeAdapter<T> {
    protected val attributeBinders = HashMap<String, (T, String) -> Unit>()
    protected val childElementBinders = HashMap<String, (T, XmlReader, TikXmlConfig) -> Unit>()

    protected fun <C> XmlReader.read(config: TikXmlConfig, type: Class<C>): C =
        config.getTypeAdapter(type).fromXml(this, config)

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): T {
        val value = create()
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            val binder = attributeBinders[name]
            if (binder != null) {
                binder(value, reader.nextAttributeValue())
            } else {
                if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                    throw IOException("Could not map the xml attribute with the name '$name' at path ${reader.path} to java class.")
                }
                reader.skipAttributeValue()
            }
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                val binder = childElementBinders[name]
                if (binder != null) {
                    binder(value, reader, config)
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <$name> at path '${reader.path}' to java class.")
                    }
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '${reader.path}' to java class.")
                }
                reader.skipTextContent()
            } else {
                break
            }
        }
        return value
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: T?, overridingXmlElementTagName: String?) {
        throw UnsupportedOperationException("Timetable elements are only read")
    }
}

/** A list field filled one child at a time: created on the first child, so none leaves it null. */
internal fun <E> MutableList<E>?.plusChild(child: E): MutableList<E> = (this ?: ArrayList()).apply { add(child) }

/** A coordinate or other number attribute; null when it doesn't parse. */
internal fun String.toDoubleOrNullComma(): Double? = replace(',', '.').toDoubleOrNull()
