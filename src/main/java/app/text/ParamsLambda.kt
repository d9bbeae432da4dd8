/*
 * Captures every argument of one TextComposables.BasicTextField call and replays it when invoked
 * with a Composer, returning Unit. The Suppress annotation lets this file reach Compose runtime
 * members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier as ComposeScope
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

class ParamsLambda(val modifier: AnnotatedString, val state: ComposeScope, val onValueChange: TextStyle, val colors: (Any?) -> Any?, val flags: Int, val enabled: Boolean, val minLines: Int, val maxLines: Int, val textStyles: Map<*, *>, z: ColorProducer?, val changedFlags: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    private val colorProducer: ColorProducer? = z

    /**
     * p1 must be a Composer or the cast throws; p2 is not used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Bit 1 is set on the saved flags before updateChangedFlags adjusts them for the replayed
        // call.
        val changed = updateChangedFlags(changedFlags or 1)
        TextComposables.BasicTextField(modifier, state, onValueChange, colors, flags, enabled, minLines, maxLines, textStyles, colorProducer, composer, changed)
        return Unit
    }
}
