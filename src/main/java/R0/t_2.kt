package R0

import android.text.Layout

/** Compose text's line lookup (LayoutCompat), the member the copied layout helper calls. */
object t_2 {
    /** The line of offset; at a line boundary upstream picks the line that ends there. */
    @JvmStatic
    fun c(layout: Layout, offset: Int, upstream: Boolean): Int {
        if (offset <= 0) return 0
        if (offset >= layout.text.length) return layout.lineCount - 1
        val line = layout.getLineForOffset(offset)
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        if (lineStart != offset && lineEnd != offset) return line
        return if (lineStart == offset) {
            if (upstream) line - 1 else line
        } else {
            if (upstream) line else line + 1
        }
    }
}
