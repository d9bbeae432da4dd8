/*
 * Pairs an optional platform span style with an optional platform paragraph style and gives the
 * pair value equality. The no-argument constructor leaves the span style null and creates a
 * default PlatformParagraphStyle. equals and hashCode both use the two fields, and a null field
 * hashes to 0.
 */
package app.text.style

import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle

class PlatformTextStyle(
        val spanStyle: PlatformSpanStyle?,
        val paragraphSyle: PlatformParagraphStyle?
) {
    constructor() : this(null, PlatformParagraphStyle())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false

        if (paragraphSyle != other.paragraphSyle) return false
        if (spanStyle != other.spanStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = spanStyle?.hashCode() ?: 0
        result = 31 * result + (paragraphSyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphSyle)"
    }
}
