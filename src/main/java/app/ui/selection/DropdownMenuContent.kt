package app.ui.selection

import androidx.compose.foundation.layout.ColumnScope as E_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState as j0_2
import androidx.compose.runtime.Composer as t_2
import androidx.compose.ui.Modifier
import app.compose.util.dropdownMenuItem

// Content of a dropdown menu: one item per entry; choosing an item reports its index and closes the menu
class DropdownMenuContent(val items: List<Pair<*, *>>, val onIndexSelected: (Int) -> Unit, val expandedState: j0_2<Boolean>) : Function3<E_2, t_2, Int, Unit> {
    override fun invoke(col: E_2, composer: t_2, i: Int) {
        // The skip test here uses mask 0x51 and value 16.
        if ((i and 0x51) == 16 && composer.G()) {
            composer.V()
        } else {
            items.forEachIndexed { index: Int, unit: Pair<*, *> ->
                val modifier = Modifier
                // Text uses slot 0 of ComposeContentLambda, so each entry's first value must be a String.
                val text = d0.f_2.c(-1009793264, ComposeContentLambda(0, unit), composer)
                // remembered click action, recreated when the callback or the index changes
                composer.b0(-1082705482)
                val changed = composer.g(onIndexSelected) or composer.e(index)
                var remembered = composer.Q()
                // A new action is stored when onIndexSelected or index changed, or the slot is still
                // empty; otherwise the stored one is reused.
                if (changed || remembered == Composer.Empty) {
                    remembered = DropdownItemClickAction(onIndexSelected, index, expandedState)
                    composer.l0(remembered)
                }
                val onSelectLambda = remembered as () -> Unit
                composer.r(false)
                dropdownMenuItem(text, onSelectLambda, modifier, d0.f_2.c(-408703597, DataSource(0, unit), composer), null, false, null, null, null,
                        composer, 3462, 496)
            }
        }
    }
}

// Composer's members under the names the decompiled code above calls them by.
private fun t_2.G() = skipping
private fun t_2.V() = skipToGroupEnd()
private fun t_2.b0(key: Int) = startReplaceGroup(key)
private fun t_2.g(value: Any?) = changed(value)
private fun t_2.e(value: Int) = changed(value)
private fun t_2.Q() = rememberedValue()
private fun t_2.l0(value: Any?) = updateRememberedValue(value)
@Suppress("UNUSED_PARAMETER") private fun t_2.r(isNode: Boolean) = endReplaceGroup()
