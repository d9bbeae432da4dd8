package app.escape

/**
 * JSON string escaping as kotlinx.serialization does it: markers[c] is 0 for a plain character,
 * 1 for a control character written as escapes[c] (backslash, u and four hex digits), and otherwise the letter written
 * after a backslash.
 */
object JsonEscapeTable {
    val escapes: Array<String?> = arrayOfNulls<String>(93).also { table ->
        for (c in 0..0x1f) table[c] = "\\u" + c.toString(16).padStart(4, '0')
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[0x0c] = "\\f"
    }

    val markers: ByteArray = ByteArray(93).also { table ->
        for (c in 0..0x1f) table[c] = 1
        table['"'.code] = '"'.code.toByte()
        table['\\'.code] = '\\'.code.toByte()
        table['\t'.code] = 't'.code.toByte()
        table['\b'.code] = 'b'.code.toByte()
        table['\n'.code] = 'n'.code.toByte()
        table['\r'.code] = 'r'.code.toByte()
        table[0x0c] = 'f'.code.toByte()
    }
}
