package app.text

import graphics.ColorProducer
import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.RuntimeUtils
import style.AnnotatedString
import app.text.style.TextStyle
import ui.ComposeScope

class ParamsLambda(val modifier: AnnotatedString, val state: ComposeScope, val onValueChange: TextStyle, val colors: (Any?) -> Any?, val flags: Int, val enabled: Boolean, val minLines: Int, val maxLines: Int, val textStyles: Map<*, *>, z: ColorProducer?, val changedFlags: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Re-invokes BasicTextField with the captured arguments. The lowest changed bit is forced on
     * before the flags are updated for this call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = RuntimeUtils.updateChangedFlags(changedFlags or 1)
        TextComposables.BasicTextField(modifier, state, onValueChange, colors, flags, enabled, minLines, maxLines, textStyles, null, composer, changed)
        return Unit
    }
}
