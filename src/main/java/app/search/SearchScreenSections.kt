package app.search

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.search2.FavoriteTrainsContent
import cz.melterel.etd.model.database.tables.FavoriteTrain

/**
 * The search history under the search form: the trains searched before (FavoriteTrainsContent's card, a tap searches
 * one again, back closes it) and its deletion.
 */
@Composable
fun SearchScreenSections(onDeleteHistory: () -> Unit, onNewSearchTrain: (Any) -> Unit, items: List<FavoriteTrain>) {
    if (items.isEmpty()) return
    val selected = remember { mutableIntStateOf(0) }
    // the first commit's card of the favourite trains; back closes it
    val shown = remember { mutableStateOf(true) }
    if (shown.value) FavoriteTrainsContent(selected, ArrayList(items), "Historie vyhledávání", onNewSearchTrain) { shown.value = false }.invoke(currentComposer, 0)
    TextButton(onClick = onDeleteHistory) { Text("Smazat historii") }
}
