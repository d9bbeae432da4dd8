package app.json

/**
 * The growing char buffer JsonWriterAdapter writes JSON text into (kotlinx.serialization's
 * JsonToStringWriter). buf is a CharArray; pos is the next free index.
 */
class JsonBuffer {
    var buf: Any = CharArray(128)
    var pos = 0

    fun write(text: String) {
        val length = text.length
        if (length == 0) return
        ensureCapacity(pos, length)
        text.toCharArray(buf as CharArray, pos, 0, length)
        pos += length
    }

    /** Makes room for [additional] chars after [oldSize]; returns the size needed. */
    fun ensureCapacity(oldSize: Int, additional: Int): Int {
        val newSize = oldSize + additional
        val array = buf as CharArray
        if (array.size <= newSize) buf = array.copyOf(newSize.coerceAtLeast(oldSize * 2))
        return newSize
    }

    override fun toString(): String = String(buf as CharArray, 0, pos)
}
