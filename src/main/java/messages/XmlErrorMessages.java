package messages;

import com.tickaroo.tikxml.XmlReader;

import java.io.IOException;

/** The TikXml adapters' error texts: the reader's path (and element name) appended to a message. */
public final class XmlErrorMessages {
    private XmlErrorMessages() {
    }

    public static String withPath(XmlReader reader, StringBuilder message, String suffix) {
        return message.append(reader.getPath()).append(suffix).toString();
    }

    public static String withElementName(XmlReader reader, StringBuilder message, String middle, String suffix) throws IOException {
        return message.append(reader.nextElementName()).append(middle).append(reader.getPath()).append(suffix).toString();
    }
}
