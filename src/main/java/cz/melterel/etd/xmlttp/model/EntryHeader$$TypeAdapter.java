/*
 * Reads an XML element into an EntryHeader. Each recognised attribute is copied as a raw string
 * through a setter, and an EVIds child element is parsed by whichever adapter the config returns
 * for EVIds. Two lookup tables, keyed by exact, case-sensitive XML names, are filled by the
 * initializer block each time an adapter is constructed. fromXml then consults them for each
 * attribute and child it meets. Anything missing from the tables either fails the read or is
 * skipped, depending on the config's exceptionOnUnreadXml flag.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EntryHeader$$TypeAdapter implements TypeAdapter<EntryHeader> {

  /**
   * Maps an attribute name to its binder. The binder consumes the value of the attribute whose
   * name fromXml has just read, so the lookup has to sit between nextAttributeName and the binder
   * call.
   */
  private Map<String, AttributeBinder<EntryHeader>> attributeBinders = new HashMap<>();

  /**
   * Maps a child element name to its binder. Only EVIds is registered, so in strict mode any other
   * child tag makes fromXml throw.
   */
  private Map<String, ChildElementBinder<EntryHeader>> childElementBinders = new HashMap<>();

  @Override
  public EntryHeader fromXml(XmlReader node, TikXmlConfig context)
          throws IOException {
      // Fields whose attribute or child is absent from the XML stay null, because the adapter sets
      // no defaults.
      EntryHeader instance = new EntryHeader();

      // All attributes of the current tag are handled before any content. The content loop below
      // starts only once hasAttribute reports that none are left.
      while (node.hasAttribute()) {
          String attributeName = node.nextAttributeName();
          AttributeBinder<EntryHeader> attributeBinder = attributeBinders.get(attributeName);
          if(attributeBinder != null) {
              attributeBinder.fromXml(node, context, instance);
          } else if (context.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
              // Strict mode rejects an unknown attribute. Names starting with xmlns, such as
              // namespace declarations like xmlns:xsi, always fall through to the skip branch
              // instead.
              throw new IOException(XmlErrorMessages.withPath(node, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
          } else {
              // Unmapped attributes are still read past, so the reader moves on to the next one.
              // For example, an unknown Foo="1" with the flag off is consumed and discarded.
              node.skipAttributeValue();
          }
      }

      ChildElementBinder<EntryHeader> xmlElementBinder;
      // Walks the element's content until neither a child element nor text remains. The closing
      // tag of this element is left for the caller to end, just as this method ends each EVIds
      // child after its binder returns.
      while (true) {

          if(node.hasElement()) {
              // The child must be opened before its name can be read, and that name then selects
              // the binder.
              node.beginElement();
              String nodeName = node.nextElementName();
              xmlElementBinder = childElementBinders.get(nodeName);
              if (xmlElementBinder != null) {
                  xmlElementBinder.fromXml(node, context, instance);
                  // The binder reads only the child's attributes and content, so the child's
                  // closing tag is consumed here before the loop looks at the next sibling.
                  node.endElement();
              } else {
                  if (context.exceptionOnUnreadXml()) {
                      throw new IOException(XmlErrorMessages.withPath(node, TextFormatter.builderOf("Could not map the xml element with the tag name <", nodeName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                  } else {
                      // skipRemainingElement reads past the rest of the unknown child, which is
                      // why endElement is not called on this branch.
                      node.skipRemainingElement();
                  }
              }
          } else if(node.hasTextContent()) {
              if (context.exceptionOnUnreadXml()) {
                  // Text placed directly inside the header element has no field to go to. It is
                  // either reported as an error or discarded.
                  throw new IOException(XmlErrorMessages.withPath(node, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
              } else {
                  node.skipTextContent();
              }
          } else {
              // Only the end of this element is left, so the loop stops and the filled instance is
              // returned.
              break;
          }
      }

      return instance;
  }

  // Writing is not supported: any non-null value throws.
  @Override
  public void toXml(XmlWriter writer, TikXmlConfig context, EntryHeader value, String fieldName) {
    if(value != null) {
      throw null;
    }
  }

  {
    {
      // These blocks run as part of every construction of the adapter, so the binder maps are
      // complete before fromXml can be called. Each attribute binder passes the value through
      // unparsed; for example, Speed="80" ends up as the string "80" via setSpeed.
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setGpsLatitude(value);
        }
      };
      attributeBinders.put("GPSLatitude", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setWayBrakeId(value);
        }
      };
      // The map key, not the setter name, decides what is read. Only an attribute spelled exactly
      // WayBrakesId reaches setWayBrakeId.
      attributeBinders.put("WayBrakesId", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setSpeed(value);
        }
      };
      attributeBinders.put("Speed", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setTrainNumber(value);
        }
      };
      attributeBinders.put("TrainNumber", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setKmPos(value);
        }
      };
      // Keys are case-sensitive. This one is matched as kmPos, starting with a lower-case letter,
      // while the other keys start with a capital.
      attributeBinders.put("kmPos", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setCableId(value);
        }
      };
      attributeBinders.put("CableId", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setSpeedType(value);
        }
      };
      attributeBinders.put("SpeedType", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setGpsLongitude(value);
        }
      };
      attributeBinders.put("GPSLongitude", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setGpsLongitudeDir(value);
        }
      };
      attributeBinders.put("GPSLongitudeDir", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setTrainTypeId(value);
        }
      };
      attributeBinders.put("TrainTypeId", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setGpsLatitudeDir(value);
        }
      };
      attributeBinders.put("GPSLatitudeDir", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setTimetableEntryId(value);
        }
      };
      attributeBinders.put("TimetableEntryId", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setCountryCode(value);
        }
      };
      attributeBinders.put("CountryCode", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setSpeedProfileType(value);
        }
      };
      attributeBinders.put("SpeedProfileType", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setRadioChannel(value);
        }
      };
      attributeBinders.put("RadioChannel", attributeBinder);
    }
    {
      AttributeBinder<EntryHeader> attributeBinder = new AttributeBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          String value = node.nextAttributeValue();
          parent.setKindOfTrainId(value);
        }
      };
      attributeBinders.put("KindOfTrainId", attributeBinder);
    }
    {
      ChildElementBinder<EntryHeader> binder = new ChildElementBinder<EntryHeader>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, EntryHeader parent) throws IOException {
          // The EVIds child is parsed by the adapter the config holds for that class, looked up on
          // every call. The outer loop then ends the element. A second EVIds child would replace
          // the first through the setter.
          EVIds value = context.getTypeAdapter(EVIds.class).fromXml(node, context);
          parent.setEviIds(value);
        }
      };
      childElementBinders.put("EVIds", binder);
    }
  }
}
