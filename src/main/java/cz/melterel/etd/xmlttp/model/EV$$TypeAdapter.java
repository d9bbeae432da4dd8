/*
 * Reads an EV from an XML element, taking its six known attributes through a name-keyed map of
 * binders that each pass one string to an EV setter. No child element or text maps to an EV field:
 * any nested element or text raises an IOException when config.exceptionOnUnreadXml() is set and
 * is skipped otherwise. toXml writes nothing.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EV$$TypeAdapter implements TypeAdapter<EV> {

  /**
   * Only attribute binders exist, since no child element maps to an EV field; the keys are
   * case-sensitive XML names.
   */
  private Map<String, AttributeBinder> attributeBinders = new HashMap<>();

  public EV$$TypeAdapter() {
    // EVClass maps to setEvclass; the Object overload casts to EV before forwarding, and
    // nextAttributeValue consumes the value so the reader advances.
    attributeBinders.put("EVClass", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, EV object) throws IOException {
        object.setEvclass(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("NormativeWeight", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, EV object) throws IOException {
        object.setNormativeWeight(reader.nextAttributeValue());
      }
    });

    // Capital B here, while the timetable adapter registers bitmapDays, so each element type
    // expects its own spelling and treats the other spelling as unknown.
    attributeBinders.put("BitmapDays", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, EV object) throws IOException {
        object.setBitmapDays(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("Id", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, EV object) throws IOException {
        object.setId(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("EVFunctionId", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, EV object) throws IOException {
        object.setEVFunctionId(reader.nextAttributeValue());
      }
    });

    attributeBinders.put("RollingResistanceId", new  AttributeBinder() {
      @Override
      public void fromXml(XmlReader reader, TikXmlConfig config, Object object) throws IOException {
        fromXml(reader, config, ((EV) object));
      }

      public void fromXml(XmlReader reader, TikXmlConfig config, EV object) throws IOException {
        object.setRollingResistanceId(reader.nextAttributeValue());
      }
    });

  }

  @Override
  public EV fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
    EV eV = new EV();

    while (reader.hasAttribute()) {
      String name = reader.nextAttributeName();
      AttributeBinder attributeBinder = attributeBinders.get(name);
      if (attributeBinder != null) {
        attributeBinder.fromXml(reader, config, eV);
      } else {
        if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
          throw new IOException(XmlErrorMessages.withPath(reader, TextFormatter.concat("Could not map the xml attribute with the name '", name, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipAttributeValue();
        }
      }
    }

    while (true) {
      if (reader.hasElement()) {
        // Any child element is unmapped, so in strict mode the first one fails.
        if (config.exceptionOnUnreadXml()) {
          throw new IOException(XmlErrorMessages.withElementName(reader, new StringBuilder("Could not map the xml element with the tag name '"), "' at path ", " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          // In lenient mode each consecutive child is entered and skipped whole; the outer loop
          // then checks again for text between or after the children.
          while (reader.hasElement()) {
            reader.beginElement();
            reader.skipRemainingElement();
          }
        }
      } else if (reader.hasTextContent()) {
        if (config.exceptionOnUnreadXml()) {
          throw new IOException(XmlErrorMessages.withPath(reader, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
        } else {
          reader.skipTextContent();
        }
      } else {
        // Ends at the end of the EV element's body, leaving the closing of the element to the
        // caller.
        break;
      }
    }

    return eV;
  }

  /**
   * Writes nothing; a non-null EV reaches throw null, which raises a NullPointerException.
   */
  @Override
  public void toXml(XmlWriter writer, TikXmlConfig config, EV object, String name) {
    if (object != null) {
      throw null;
    }
  }

}
