/*
 * Fills a lazy list with one FavoriteTrainItem row per favorite train, acting as the LazyListScope
 * builder function.
 */
package app.search2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import cz.melterel.etd.model.database.tables.FavoriteTrain

private class TrainListContent(
    private val trains: List<FavoriteTrain>,
    private val onNewSearchTrain: (Any) -> Unit,
    private val trainSelected: MutableIntState,
    private val widthFraction: Float,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // One renderer serves every row. Rows differ only by index and all share the same
        // selected-train state.
        val itemContent = FavoriteTrainItem(
            trains,
            onNewSearchTrain,
            trainSelected,
            widthFraction
        )
        lazyListScope.items(count = trains.size) { index ->
            itemContent(this, index)
        }
    }
}
