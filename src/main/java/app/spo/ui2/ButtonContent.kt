/*
 * Supplies three composable bodies in one Function3, chosen by kind: a favourites chip for a lazy
 * list item, an animated-visibility column that hosts the captured composable, and a row Text
 * bound to a string state. Every branch casts its untyped parameters to a receiver scope, the
 * Composer and an Int of changed flags. It also casts captured to whatever that branch needs, so
 * kind and captured must be chosen together when the class is built.
 */
package app.spo.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.TextChip
import cz.melterel.etd.evmerio.test.R

@Suppress("UNCHECKED_CAST")
internal class ButtonContent(
    private val kind: Int,
    private val captured: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Compose calls this with the receiver scope, the current Composer and the changed flags. A
     * receiver of the wrong scope type for the kind fails the first cast.
     */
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
                    // The replace group keeps the slot read by rememberedValue paired with the one
                    // written by updateRememberedValue. It is closed before TextChip, so the
                    // chip's own slots sit outside it.
                    composer.startReplaceGroup(-1082437123)
                    val onSelectFavourite = captured as Function0<Any?>
                    val callbackChanged = composer.changed(onSelectFavourite)
                    // Reuse the remembered click handler unless the callback changed
                    var onClick = composer.rememberedValue()
                    // Composer.Empty means nothing was stored yet, so the first composition always
                    // builds a handler. Later passes rebuild it only when the onSelectFavourite
                    // instance changes, which keeps the chip's onClick stable otherwise.
                    if (callbackChanged || onClick == Composer.Empty) {
                        // RelayCallback kind 0 just invokes onSelectFavourite once.
                        onClick = RelayCallback(onSelectFavourite, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    TextChip(
                        "Označit oblíbené",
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
            1 -> {
                // This branch reads the changed flags but never skips, so the column is composed
                // on every call.
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composableLambdaInstance(-1082437125, true, @Composable {
                Column(
                    modifier = Modifier.padding(end = 16.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    (captured as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
                }
                }).invoke(composer, 0)
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composableLambdaInstance(-1082437126, true, @Composable {
                    // The state must hold a String; any other value, including null, fails this
                    // cast when the Text is composed.
                    Text(text = (captured as MutableState<Any?>).value as String, color = colorResource(R.color.textcolor))
                    }).invoke(composer, 0)
                }
            }
        }
    }
}
