package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets the text helpers decode with (Kotlin's Charsets). */
public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
