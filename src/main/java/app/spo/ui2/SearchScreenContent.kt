/*
 * Stores the search text, items and callbacks of the SPO tracks screen and passes them unchanged
 * to SpoTracksContent when Compose calls it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import spoviews.SpoTracksContent
import java.time.LocalDate

class SearchScreenContent(
    val searchText: String,
    val items: List<String>,
    val onSearchText: (String) -> Unit,
    val onSelectFavourite: () -> Unit,
    val onDeselectAll: () -> Unit,
    val onDateSelect: (LocalDate) -> Unit,
    val onDownloadAgain: () -> Unit,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags come from the stored changedBits with the lowest bit set, and the changed
        // argument is not used.
        val f = updateChangedFlags(this.changedBits or 1)
        SpoTracksContent(
            this.searchText,
            this.items,
            this.onSearchText,
            this.onSelectFavourite,
            this.onDeselectAll,
            this.onDateSelect,
            this.onDownloadAgain,
            composer,
            f
        )
    }
}
