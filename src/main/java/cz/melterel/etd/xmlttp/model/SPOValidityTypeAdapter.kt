/*
 * Parses an SPOValidity from XML through the TikXml reader. Binders keyed by attribute or child
 * element name are registered once in init and copy values into a fresh instance. fromXml first
 * drains the attributes, then loops over child elements and text until neither remains. Unknown
 * names are skipped, or rejected with an IOException when the config demands it. Each
 * DailyValidity child is parsed by the adapter the config returns for that class, and writing is
 * not supported.
 */
package cz.melterel.etd.xmlttp.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import java.io.IOException

class `SPOValidity$$TypeAdapter` : TypeAdapter<SPOValidity> {
  /**
   * Lookups are by exact, case-sensitive attribute name: ValidTo, ValidFrom and Record.
   */
  private val attributeBinders = HashMap<String, AttributeBinder<SPOValidity>>()
  private val childElementBinders = HashMap<String, ChildElementBinder<SPOValidity>>()

  init {
    attributeBinders["ValidTo"] = object : AttributeBinder<SPOValidity> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: SPOValidity) {
        value.validTo = reader.nextAttributeValue()
      }
    }
    attributeBinders["ValidFrom"] = object : AttributeBinder<SPOValidity> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: SPOValidity) {
        value.validFrom = reader.nextAttributeValue()
      }
    }
    attributeBinders["Record"] = object : AttributeBinder<SPOValidity> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: SPOValidity) {
        value.recordNumber = reader.nextAttributeValue()
      }
    }

    childElementBinders["DailyValidity"] = object : ChildElementBinder<SPOValidity> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: SPOValidity) {
        // The list is created on the first DailyValidity element and stays null when the XML has
        // none. Later elements append in document order, so three children yield a three-item
        // list.
        if (value.dailyValidityList == null) {
          value.dailyValidityList = ArrayList()
        }
        value.dailyValidityList!!.add(
          config.getTypeAdapter(DailyValidity::class.java).fromXml(reader, config)
        )
      }
    }
  }

  @Throws(IOException::class)
  override fun fromXml(reader: XmlReader, config: TikXmlConfig): SPOValidity {
    val instance = SPOValidity()
    // An attribute without a binder still has its value skipped, so the reader can advance to the
    // next attribute name.
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      val attributeBinder = attributeBinders[attributeName]
      if (attributeBinder != null) {
        attributeBinder.fromXml(reader, config, instance)
      } else {
        // Namespace declarations such as xmlns or xmlns:x never raise the error, even in strict
        // mode.
        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
          throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        }
        reader.skipAttributeValue()
      }
    }
    // Child elements and text content may be interleaved, so keep reading until neither is left
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement()
        val elementName = reader.nextElementName()
        val elementBinder = childElementBinders[elementName]
        if (elementBinder != null) {
          elementBinder.fromXml(reader, config, instance)
          // Closes the child after its binder has read its content, then continue looks for the
          // next child.
          reader.endElement()
          continue
        }
        if (config.exceptionOnUnreadXml()) {
          throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.path + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        }
        // Skips the unknown element together with everything nested inside it.
        reader.skipRemainingElement()
      } else if (reader.hasTextContent()) {
        if (config.exceptionOnUnreadXml()) {
          throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        }
        reader.skipTextContent()
      } else {
        break
      }
    }
    return instance
  }

  // Writing a non-null value always fails
  override fun toXml(writer: XmlWriter?, config: TikXmlConfig?, value: SPOValidity?, elementName: String?) {
    if (value != null) {
      throw NullPointerException()
    }
  }
}
