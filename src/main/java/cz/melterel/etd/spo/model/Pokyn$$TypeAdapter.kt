/*
 * Builds a Pokyn from XML through TikXml's reader and does nothing useful when writing. fromXml
 * first consumes the element's own attributes, then loops over its child elements and text. Each
 * child element is looked up by tag name in childElementBinders, which init fills once per adapter
 * instance, and its binder writes into one ValueHolder created for that parse. Plain values are
 * parsed inline, while nested types are handed to the adapters that config returns. After the
 * loop, the holder's fields go straight into the Pokyn constructor. Unmapped attributes, elements
 * or text either raise IOException or are skipped, depending on config.exceptionOnUnreadXml().
 */
package cz.melterel.etd.spo.model

import com.tickaroo.tikxml.TikXmlConfig as a_2
import com.tickaroo.tikxml.XmlReader as h_2
import com.tickaroo.tikxml.XmlWriter as i_2
import com.tickaroo.tikxml.typeadapter.ChildElementBinder as b_2
import com.tickaroo.tikxml.typeadapter.TypeAdapter as c_2
import app.compose.util.ComposeHelpers as XmlPathMessages
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

class `Pokyn$$TypeAdapter`() : c_2<Pokyn> {
    /**
     * Keys are exact, case-sensitive tag names, so a tag like "cislo" finds no binder and counts
     * as unmapped. "DopravnaHlavni" and "DopravnaHlavniDo" share the DopravnaHlavni adapter but
     * fill different fields.
     */
    private val childElementBinders: MutableMap<String, b_2<Any>> = HashMap()

    @Throws(IOException::class)
    public override fun fromXml(reader: h_2, config: a_2): Pokyn {
        // A new holder per call keeps separate parses from sharing state. It is typed Any so it
        // can be passed to the b_2<Any> binders, and it is cast back when Pokyn is built.
        val valueHolder: Any = ValueHolder()

        // attributes
        while (reader.hasAttribute()) {
            val attribute: String = reader.nextAttributeName()
            // Declarations starting with "xmlns" are skipped even when config.exceptionOnUnreadXml() is set. Any other
            // attribute makes the whole parse fail when config.exceptionOnUnreadXml() is set.
            if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                throw IOException(
                    XmlPathMessages.appendNamedWithSuffix(reader,
                        StringBuilder("Could not map the xml attribute with the name '").append(attribute).append("' at path "),
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."))
            }
            // The value has to be consumed before the next hasAttribute check, or the reader would
            // not move on to the next attribute.
            reader.skipAttributeValue()
        }

        // elements and text content, until neither is left
        while (true) {
            if (reader.hasElement()) {
                // The order is beginElement, nextElementName, then the binder, then endElement.
                // The binder reads the child's attributes and content, and endElement closes the
                // child before the next sibling is checked.
                reader.beginElement()
                val elementName = reader.nextElementName()
                val elementBinder = childElementBinders[elementName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else {
                    // When config.exceptionOnUnreadXml() is set, an unmapped element aborts the parse. Otherwise it
                    // goes to reader.skipRemainingElement() and the loop carries on with the next sibling.
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            XmlPathMessages.appendNamedWithSuffix(reader,
                                StringBuilder("Could not map the xml element with the tag name <").append(elementName).append("> at path '"),
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."))
                    } else {
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        XmlPathMessages.appendNamedWithSuffix(reader,
                            StringBuilder("Could not map the xml element's text content at path '"),
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."))
                } else {
                    // Consumes the text so that the next pass of the loop sees what follows it.
                    reader.skipTextContent()
                }
            } else {
                // Neither a child element nor text is left, so this element's content is done.
                // Closing the element itself is left to whoever called fromXml.
                break
            }
        }
        // Fields whose element never appeared stay null. For example, content holding only
        // <Cislo>12</Cislo> gives a Pokyn with Cislo "12" and every other field null. A repeated
        // single-value element overwrites the earlier one, so the last one wins; only VCase
        // entries accumulate.
        return Pokyn(
            (valueHolder as ValueHolder).Poradi,
            (valueHolder as ValueHolder).Cislo,
            (valueHolder as ValueHolder).Novy,
            (valueHolder as ValueHolder).dopravnaHlavni,
            (valueHolder as ValueHolder).dopravnaHlavniDo,
            (valueHolder as ValueHolder).Symbol,
            (valueHolder as ValueHolder).kilometr,
            (valueHolder as ValueHolder).rychlost,
            (valueHolder as ValueHolder).platnostOd,
            (valueHolder as ValueHolder).platnostDo,
            (valueHolder as ValueHolder).vCaseList,
            (valueHolder as ValueHolder).Text
        )
    }

    @Throws(IOException::class)
    public override fun toXml(writer: i_2, config: a_2, value: Pokyn?, qualifiedName: String?) {
        if (value != null) {
            qualifiedName!!::class.java
            throw NullPointerException()
        }
    }

    init {
        // Each binder's Any-typed override casts the holder and forwards it to the typed overload
        // below it. A child's own attributes are rejected or skipped by the same xmlns rule as on
        // Pokyn, but the message is shorter and built with appendNamed.
        childElementBinders.put("Cislo", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException(
                            XmlPathMessages.appendNamed(reader, StringBuilder("Unread attribute '").append(attribute).append("' at path ")))
                    }
                    reader.skipAttributeValue()
                }
                // The text is stored exactly as the reader returns it, with no trimming or empty
                // check.
                value.Cislo = reader.nextTextContent()
            }
        })
        childElementBinders.put("Novy", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException(
                            XmlPathMessages.appendNamed(reader, StringBuilder("Unread attribute '").append(attribute).append("' at path ")))
                    }
                    reader.skipAttributeValue()
                }
                val content = reader.nextTextContent()
                // Empty text becomes false, not null. Otherwise parseBoolean gives true only for
                // "true" in any letter case, so "1" or "yes" both become false.
                value.Novy = if (("" == content)) false else java.lang.Boolean.parseBoolean(content)
            }
        })
        childElementBinders.put("PlatnostDo", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                // The whole child element, attributes included, is read by the PlatnostDo adapter
                // that config supplies. That adapter is looked up again for every such element.
                value.platnostDo =
                    config.getTypeAdapter(PlatnostDo::class.java).fromXml(reader, config) as PlatnostDo
            }
        })
        childElementBinders.put("DopravnaHlavniDo", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                // This uses the same DopravnaHlavni adapter as the "DopravnaHlavni" binder, but
                // the result lands in dopravnaHlavniDo.
                value.dopravnaHlavniDo =
                    config.getTypeAdapter(DopravnaHlavni::class.java)
                        .fromXml(reader, config) as DopravnaHlavni
            }
        })
        childElementBinders.put("Poradi", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException(
                            XmlPathMessages.appendNamed(reader, StringBuilder("Unread attribute '").append(attribute).append("' at path ")))
                    }
                    reader.skipAttributeValue()
                }
                val content = reader.nextTextContent()
                // Empty text gives 0 rather than null, and "12" gives 12. Text such as " 5", "1.5"
                // or "3000000000" makes parseInt throw NumberFormatException. That is not an
                // IOException and is not caught here, so it leaves fromXml unchanged.
                value.Poradi = if (("" == content)) 0 else java.lang.Integer.parseInt(content)
            }
        })
        childElementBinders.put("Symbol", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException(
                            XmlPathMessages.appendNamed(reader, StringBuilder("Unread attribute '").append(attribute).append("' at path ")))
                    }
                    reader.skipAttributeValue()
                }
                // Stored raw, like Cislo.
                value.Symbol = reader.nextTextContent()
            }
        })
        childElementBinders.put("Kilometr", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                // Delegated in full to the Kilometr adapter from config.
                value.kilometr =
                    config.getTypeAdapter(Kilometr::class.java).fromXml(reader, config) as Kilometr
            }
        })
        childElementBinders.put("PlatnostOd", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                // Delegated in full to the PlatnostOd adapter from config.
                value.platnostOd =
                    config.getTypeAdapter(PlatnostOd::class.java).fromXml(reader, config) as PlatnostOd
            }
        })
        childElementBinders.put("Text", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException(
                            XmlPathMessages.appendNamed(reader, StringBuilder("Unread attribute '").append(attribute).append("' at path ")))
                    }
                    reader.skipAttributeValue()
                }
                // Only the element's text content is kept; its attributes are skipped or rejected
                // first.
                value.Text = reader.nextTextContent()
            }
        })
        childElementBinders.put("DopravnaHlavni", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                // Delegated in full to the DopravnaHlavni adapter from config.
                value.dopravnaHlavni =
                    config.getTypeAdapter(DopravnaHlavni::class.java).fromXml(reader, config) as DopravnaHlavni
            }
        })
        childElementBinders.put("VCase", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                // The list is created on the first VCase element only. With no VCase elements,
                // vCaseList stays null rather than empty; with two, it holds both in document
                // order.
                if (value.vCaseList == null) {
                    value.vCaseList = ArrayList()
                }
                value.vCaseList!!.add(
                    config.getTypeAdapter(VCase::class.java).fromXml(reader, config) as VCase
                )
            }
        })
        childElementBinders.put("Rychlost", object : b_2<Any> {
            public override fun fromXml(reader: h_2, config: a_2, value: Any) {
                fromXml(
                    reader,
                    config,
                    value as ValueHolder
                )
            }

            fun fromXml(reader: h_2, config: a_2, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attribute: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException(
                            XmlPathMessages.appendNamed(reader, StringBuilder("Unread attribute '").append(attribute).append("' at path ")))
                    }
                    reader.skipAttributeValue()
                }
                val content = reader.nextTextContent()
                // Parsed by the same rule as Poradi: empty text gives 0, and non-numeric or
                // out-of-range text throws NumberFormatException.
                value.rychlost = if (("" == content)) 0 else java.lang.Integer.parseInt(content)
            }
        })
    }

    /**
     * Mutable scratch record for a single fromXml call. Every field starts null and keeps null
     * unless its element appears.
     */
    class ValueHolder {
        var Poradi: Int? = null
        var Cislo: String? = null
        var Novy: Boolean? = null
        var dopravnaHlavni: DopravnaHlavni? = null
        var dopravnaHlavniDo: DopravnaHlavni? = null
        var Symbol: String? = null
        var kilometr: Kilometr? = null
        var rychlost: Int? = null
        var platnostOd: PlatnostOd? = null
        var platnostDo: PlatnostDo? = null
        /**
         * The only field that builds up over several elements; all the others are replaced on each
         * occurrence.
         */
        var vCaseList: MutableList<VCase>? = null
        var Text: String? = null
    }
}
