/*
 * Composes SearchScreenSections with a favorite-train list and two callbacks held from
 * construction.
 */
package app.search2

import androidx.compose.runtime.Composable
import app.search.SearchScreenSections
import cz.melterel.etd.model.database.tables.FavoriteTrain

// Recomposes the search screen sections with the captured arguments.
private class SearchScreenBody(
    private val items: List<FavoriteTrain>,
    private val onNewSearchTrain: (Any) -> Unit,
    private val onDeleteHistory: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional: the delete-history callback, then the search callback, then
        // the list.
        SearchScreenSections(
            onDeleteHistory,
            onNewSearchTrain,
            items
        )
    }
}
