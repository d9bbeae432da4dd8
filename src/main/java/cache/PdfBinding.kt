package cache

import android.graphics.Typeface
import androidx.compose.runtime.State

/**
 * A typeface resolved while its font may still be loading, linked to the ones resolved before it
 * (Compose's typeface dirty tracker): [value] is the typeface first resolved.
 */
class PdfBinding(val resolveResult: State<Any>, val next: PdfBinding?) {

    val initial: Any = resolveResult.value

    val value: Typeface
        get() = initial as Typeface

    /** True once this result, or one resolved before it, has moved on from its first typeface. */
    fun isStaleResolvedFont(): Boolean =
        resolveResult.value !== initial || (next != null && next.isStaleResolvedFont())
}
