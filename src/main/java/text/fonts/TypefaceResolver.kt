@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text.fonts

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

/** Resolves typefaces through Compose's font family resolver from raw style and synthesis values. */
class TypefaceResolver(val fontFamilyResolver: FontFamily.Resolver) {

    /** A missing weight reads as normal. */
    fun resolve(fontFamily: FontFamily?, fontWeight: FontWeight?, fontStyle: Int, fontSynthesis: Int): State<Any> =
        fontFamilyResolver.resolve(fontFamily, fontWeight ?: FontWeight.Normal, FontStyle(fontStyle), FontSynthesis(fontSynthesis))
}
