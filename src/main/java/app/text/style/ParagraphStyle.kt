/*
 * An immutable set of paragraph styling values with a null-tolerant merge and value-based
 * equality. merge hands every field of the other style to mergeWith. mergeWith keeps this style's
 * value wherever the other's is unspecified or null, and returns this same instance when the
 * result is equal to it. equals and hashCode cover all nine fields, and that equality check relies
 * on them.
 */
package app.text.style

import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

/**
 * Paragraph level styling information.
 */
class ParagraphStyle(
    val textAlign: TextAlign,
    val textDirection: TextDirection,
    val lineHeight: TextUnit,
    val textIndent: TextIndent?,
    val platformStyle: PlatformParagraphStyle?,
    val lineHeightStyle: LineHeightStyle?,
    val lineBreak: LineBreak,
    val hyphens: Hyphens,
    val textMotion: TextMotion?
) {

    init {
        // TextUnit.Unspecified holds NaN, which fails the >= 0 test, so it has to be allowed
        // explicitly. Any negative line height throws IllegalStateException, including one built
        // inside mergeWith.
        check(lineHeight == TextUnit.Unspecified || lineHeight.value >= 0f) {
            "lineHeight can't be negative (${lineHeight.value})"
        }
    }

    /**
     * Merges the values of [other] into this paragraph style.
     *
     * @return this style when [other] is `null`, otherwise the merged [ParagraphStyle]
     */
    fun merge(other: ParagraphStyle?): ParagraphStyle {
        // A null argument returns this instance itself, not a copy.
        if (other == null) return this

        return mergeWith(
            other.textAlign,
            other.textDirection,
            other.lineHeight,
            other.textIndent,
            other.platformStyle,
            other.lineHeightStyle,
            other.lineBreak,
            other.hyphens,
            other.textMotion
        )
    }


    /** Each given value that is specified replaces this style's one; returns this style when none differs. */
    private fun mergeWith(
        textAlign: TextAlign, textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?,
        platformStyle: PlatformParagraphStyle?, lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak,
        hyphens: Hyphens, textMotion: TextMotion?
    ): ParagraphStyle {
        // A null or unspecified value in the other style never clears a value here. platformStyle
        // is the only field that is combined rather than replaced: when both sides are non-null,
        // this style's value is merged with the other's. Example: if this style has Center and
        // 20.sp, and the other has Unspecified and 14.sp, the result has Center and 14.sp.
        val merged = ParagraphStyle(
            if (textAlign != TextAlign.Unspecified) textAlign else this.textAlign,
            if (textDirection != TextDirection.Unspecified) textDirection else this.textDirection,
            if (lineHeight.isUnspecified) this.lineHeight else lineHeight,
            textIndent ?: this.textIndent,
            if (this.platformStyle == null) platformStyle else if (platformStyle == null) this.platformStyle else this.platformStyle.merge(platformStyle),
            lineHeightStyle ?: this.lineHeightStyle,
            if (lineBreak != LineBreak.Unspecified) lineBreak else this.lineBreak,
            if (hyphens != Hyphens.Unspecified) hyphens else this.hyphens,
            textMotion ?: this.textMotion
        )
        // Returning this on equality keeps identity, so a merge whose other values are all
        // unspecified or null gives back the same object.
        return if (merged == this) this else merged
    }

    /**
     * Compares all nine fields and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphStyle) return false

        if (textAlign != other.textAlign) return false
        if (textDirection != other.textDirection) return false
        if (lineHeight != other.lineHeight) return false
        if (textIndent != other.textIndent) return false
        if (platformStyle != other.platformStyle) return false
        if (lineHeightStyle != other.lineHeightStyle) return false
        if (lineBreak != other.lineBreak) return false
        if (hyphens != other.hyphens) return false
        if (textMotion != other.textMotion) return false

        return true
    }

    /**
     * Combines the same nine fields as equals, with multiplier 31, so equal styles hash alike; a
     * null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = textAlign.hashCode()
        result = 31 * result + textDirection.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + (textIndent?.hashCode() ?: 0)
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        result = 31 * result + (lineHeightStyle?.hashCode() ?: 0)
        result = 31 * result + lineBreak.hashCode()
        result = 31 * result + hyphens.hashCode()
        result = 31 * result + (textMotion?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all nine fields by name in constructor order.
     */
    override fun toString(): String {
        return "ParagraphStyle(" +
                "textAlign=$textAlign, " +
                "textDirection=$textDirection, " +
                "lineHeight=$lineHeight, " +
                "textIndent=$textIndent, " +
                "platformStyle=$platformStyle, " +
                "lineHeightStyle=$lineHeightStyle, " +
                "lineBreak=$lineBreak, " +
                "hyphens=$hyphens, " +
                "textMotion=$textMotion" +
                ")"
    }
}
