package app.text

import font.FontResolver
import graphics.ColorProducer
import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.RuntimeUtils
import style.AnnotatedString
import app.text.style.TextStyle
import ui.ComposeScope

class ParamsLambdaExt(val state: ComposeScope, val modifier: AnnotatedString, val onValueChange: (Any?) -> Any?, val enabled: Boolean, val colors: Map<*, *>, val textStyles: TextStyle, val minLines: Int, val singleLine: Boolean, val maxLines: Int, val imeAction: Int, val focusManager: FontResolver, z: ColorProducer?, val onDone: (Any?) -> Any?, val changedFlags: Int, val changedFlags2: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Re-invokes BasicTextFieldWithKeyboard with the captured arguments. Only the first changed
     * word has its lowest bit forced on; the second is updated as it stands.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = RuntimeUtils.updateChangedFlags(changedFlags or 1)
        val changed2 = RuntimeUtils.updateChangedFlags(changedFlags2)
        TextComposables.BasicTextFieldWithKeyboard(state, modifier, onValueChange, enabled, colors, textStyles, minLines, singleLine, maxLines, imeAction, focusManager, null, onDone, composer, changed, changed2)
        return Unit
    }
}
