/*
 * Resolves a font request through the owner's resolver and returns an Android Typeface. The four
 * arguments must be FontFamily?, FontWeight?, FontStyle and FontSynthesis, and the last two are
 * unwrapped to their int values before resolving. Results that are not immutable are recorded in
 * the owner's `typefaceCache` chain as a side effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text.fonts

import android.graphics.Typeface
import cache.PdfBinding
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult.Immutable as LoadedTypeface
import kotlin.jvm.internal.Lambda

class TypefaceCreator(
    val owner: AppRepository,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(fontFamily: Any?, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?): Any? {
        val typefaceResult = owner.resolver.resolve(
            fontFamily as FontFamily?,
            fontWeight as FontWeight?,
            (fontStyle as FontStyle).value,
            (fontSynthesis as FontSynthesis).value
        )
        // Immutable results return their value directly; any other result is wrapped in a
        // PdfBinding linked to the current cache head and becomes the new head, so each such call
        // lengthens the chain by one.
        val typeface = if (typefaceResult !is LoadedTypeface) {
            // Results that are not yet loaded are prepended to the owner's cache chain
            val holder = PdfBinding(typefaceResult, owner.typefaceCache)
            owner.typefaceCache = holder
            holder.value
        } else {
            typefaceResult.value
        }
        // The cast throws if the resolved value is not a Typeface.
        return typeface as Typeface
    }
}
