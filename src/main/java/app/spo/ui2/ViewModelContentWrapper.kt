/*
 * Replays one composable call chosen by kind, with target as its only data argument. target is
 * cast to the type that kind needs: a view model, a theme provider, a content lambda, train info,
 * error text or a list. A mismatch throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.main.callbacks.ThemeProvider
import bluetoothviews.ContentBox
import cz.melterel.etd.main.fragments.search.TrainInfoData
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import listviews.ItemList
import mainscreen.DrawerHeader
import spoviews.ErrorSection
import spoviews.SpoTracksScreen
import traininfo.SpoSection

class ViewModelContentWrapper(
    val changedBits: Int,
    val kind: Int,
    val target: Any?
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is not used, and the flags are derived from changedBits with the lowest
        // bit set.
        val akt = updateChangedFlags(changedBits or 1)
        when (kind) {
            0 -> SpoTracksScreen(target as SPOTracksViewModel, p1, akt)
            1 -> DrawerHeader(target as ThemeProvider, p1, akt)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val content = target as Function3<Any?, Composer, Int, Unit>
                ContentBox(content, p1, akt)
            }
            3 -> SpoSection(target as TrainInfoData, p1, akt)
            4 -> ErrorSection(target as String, p1, akt)
            else -> ItemList(target as List<*>, p1, akt)
        }
    }
}
