/*
 * Supplies two composable bodies in one Function3, chosen by kind: a lazy list item showing a
 * deselect-all TextChip wired to the captured callback, and a row Text showing the string held in
 * a captured state. Parameters arrive untyped and are cast to the scope, Composer and changed
 * flags, so kind and captured must match when the class is built.
 */
package app.spo.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import buttons.TextChip
import cz.melterel.etd.evmerio.test.R

@Suppress("UNCHECKED_CAST")
internal class DeselectButtonContent(
    private val kind: Int,
    private val captured: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fontSize = 14.sp
                    val weight = 1f
                    // The replace group pairs the read and the write of the remembered handler's
                    // slot. It is closed before TextChip so the chip's slots sit outside it.
                    composer.startReplaceGroup(-1082430671)
                    val onDeselectAll = captured as Function0<Any?>
                    val callbackChanged = composer.changed(onDeselectAll)
                    // Reuse the remembered click handler unless the callback changed
                    var onClick = composer.rememberedValue()
                    // Composer.Empty marks the first composition, so a handler is always created
                    // then. After that a new one is stored only when the onDeselectAll instance
                    // changes.
                    if (callbackChanged || onClick == Composer.Empty) {
                        // ForwardCallback kind 0 just invokes onDeselectAll once.
                        onClick = ForwardCallback(onDeselectAll, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    TextChip(
                        "Odznačit vše",
                        fontSize,
                        false,
                        weight,
                        onClick as Function0<Any?>,
                        composer,
                        3126,
                        4,
                    )
                }
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composableLambdaInstance(-1082430672, true, @Composable {
                    // A state value that is not a String, including null, fails this cast.
                    Text(text = (captured as MutableState<Any?>).value as String, color = colorResource(R.color.textcolor))
                    }).invoke(composer, 0)
                }
            }
        }
    }
}
