package app.ui.selection

import D.E_2
import T.J1_2
import V.j0_2
import V.t_2

// Content of a dropdown menu: one item per entry; choosing an item reports its index and closes the menu
class DropdownMenuContent(val items: List<Ja.l_2>, val onIndexSelected: (Int) -> Unit, val expandedState: j0_2<Boolean>) : Function3<E_2, t_2, Int, Unit> {
    override fun invoke(col: E_2, composer: t_2, i: Int) {
        // The skip test here uses mask 0x51 and value 16.
        if ((i and 0x51) == 16 && composer.G()) {
            composer.V()
        } else {
            items.forEachIndexed { index: Int, unit: Ja.l_2 ->
                val modifier = i0.n_2.b
                // Text uses slot 0 of ComposeContentLambda, so each entry's d must be a String.
                val text = d0.f_2.c(-1009793264, ComposeContentLambda(0, unit), composer)
                // remembered click action, recreated when the callback or the index changes
                composer.b0(-1082705482)
                val changed = composer.g(onIndexSelected) or composer.e(index)
                var remembered = composer.Q()
                // A new action is stored when onIndexSelected or index changed, or the slot holds
                // V.n_2.a; otherwise the stored one is reused.
                if (changed || remembered == V.n_2.a) {
                    remembered = DropdownItemClickAction(onIndexSelected, index, expandedState)
                    composer.l0(remembered)
                }
                val onSelectLambda = remembered as () -> Unit
                composer.r(false)
                J1_2.d(text, onSelectLambda, modifier, d0.f_2.c(-408703597, DataSource(0, unit), composer), null, false, null, null, null,
                        composer, 3462, 496)
            }
        }
    }
}
