/*
 * Captures every argument of one TextComposables.BasicTextFieldWithKeyboard call and replays it
 * when invoked with a Composer, returning Unit. It keeps two changed-flag words, and the Suppress
 * annotation gives access to Compose runtime members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier as ComposeScope
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily.Resolver as FontResolver
import kotlin.jvm.internal.Lambda

class ParamsLambdaExt(val state: ComposeScope, val modifier: AnnotatedString, val onValueChange: (Any?) -> Any?, val enabled: Boolean, val colors: Map<*, *>, val textStyles: TextStyle, val minLines: Int, val singleLine: Boolean, val maxLines: Int, val imeAction: Int, val focusManager: FontResolver, z: ColorProducer?, val onDone: (Any?) -> Any?, val changedFlags: Int, val changedFlags2: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    private val colorProducer: ColorProducer? = z

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Only the first flags word gets bit 1 set; the second goes through updateChangedFlags as
        // stored, and both follow the Composer in the call.
        val changed = updateChangedFlags(changedFlags or 1)
        val changed2 = updateChangedFlags(changedFlags2)
        TextComposables.BasicTextFieldWithKeyboard(state, modifier, onValueChange, enabled, colors, textStyles, minLines, singleLine, maxLines, imeAction, focusManager, colorProducer, onDone, composer, changed, changed2)
        return Unit
    }
}
