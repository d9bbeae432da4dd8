/*
 * Reads an XML element into InterferenceNotes by collecting each InterferenceNote child, in
 * document order, into the notes list. The child binder table has a single entry. That binder
 * hands the child to the config's InterferenceNote adapter and appends the result, after which
 * fromXml ends the child element. Attributes on this element are never mapped. Unknown children
 * and text either throw or are skipped, depending on exceptionOnUnreadXml.
 */
package cz.melterel.etd.xmlttp.model;

import messages.XmlErrorMessages;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;

import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import pdf.error.TextFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InterferenceNotes$$TypeAdapter implements TypeAdapter<InterferenceNotes> {

  private Map<String, ChildElementBinder<InterferenceNotes>> childElementBinders = new HashMap<>();

  @Override
  public InterferenceNotes fromXml(XmlReader node, TikXmlConfig context)
          throws IOException {
      InterferenceNotes instance = new InterferenceNotes();

      while (node.hasAttribute()) {
          String attributeName = node.nextAttributeName();
          // No attribute is mapped here, so strict mode throws on the first one unless its name
          // starts with xmlns.
          if (context.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
              throw new IOException(XmlErrorMessages.withPath(node, TextFormatter.builderOf("Could not map the xml attribute with the name '", attributeName, "' at path "), " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
          } else {
              node.skipAttributeValue();
          }
      }

      ChildElementBinder<InterferenceNotes> xmlElementBinder;
      // Example: three InterferenceNote children plus one Other child in lenient mode produce a
      // list of three notes, with Other skipped. In strict mode the Other child makes the read
      // throw.
      while (true) {

          if(node.hasElement()) {
              node.beginElement();
              String nodeName = node.nextElementName();
              xmlElementBinder = childElementBinders.get(nodeName);
              if (xmlElementBinder != null) {
                  xmlElementBinder.fromXml(node, context, instance);
                  // The note binder reads only the child's own attributes and content, so the
                  // child's closing tag is ended here.
                  node.endElement();
              } else {
                  if (context.exceptionOnUnreadXml()) {
                      throw new IOException(XmlErrorMessages.withPath(node, TextFormatter.builderOf("Could not map the xml element with the tag name <", nodeName, "> at path '"), "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                  } else {
                      node.skipRemainingElement();
                  }
              }
          } else if(node.hasTextContent()) {
              if (context.exceptionOnUnreadXml()) {
                  throw new IOException(XmlErrorMessages.withPath(node, new StringBuilder("Could not map the xml element's text content at path '"), " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
              } else {
                  node.skipTextContent();
              }
          } else {
              break;
          }
      }

      return instance;
  }

  // Writing is not supported: any non-null value throws.
  @Override
  public void toXml(XmlWriter writer, TikXmlConfig context, InterferenceNotes value, String fieldName) {
    if(value != null) {
      throw null;
    }
  }

  {
    {
      ChildElementBinder<InterferenceNotes> binder = new ChildElementBinder<InterferenceNotes>() {
        @Override
        public void fromXml(XmlReader node, TikXmlConfig context, InterferenceNotes parent) throws IOException {
          // The list is created only when the first note arrives. A container with no
          // InterferenceNote children therefore keeps a null notesList rather than an empty one.
          if(parent.getNotesList() == null) {
            parent.setNotesList(new ArrayList<>());
          }
          InterferenceNote value = context.getTypeAdapter(InterferenceNote.class).fromXml(node, context);
              // Appends rather than replaces, so repeated children accumulate in the order they
              // appear.
              parent.getNotesList().add(value);
        }
      };
      childElementBinders.put("InterferenceNote", binder);
    }
  }
}
