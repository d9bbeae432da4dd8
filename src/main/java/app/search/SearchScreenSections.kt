package app.search

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.search2.FavoriteTrainItem
import cz.melterel.etd.model.database.tables.FavoriteTrain

/** The search history under the search form: the trains searched before (a tap searches one again) and its deletion. */
@Composable
fun SearchScreenSections(onDeleteHistory: () -> Unit, onNewSearchTrain: (Any) -> Unit, items: List<FavoriteTrain>) {
    if (items.isEmpty()) return
    Text("Historie vyhledávání")
    val selected = remember { mutableIntStateOf(0) }
    val item = FavoriteTrainItem(items, onNewSearchTrain, selected, 0.5f)
    LazyColumn { items(items.size) { item(this, it) } }
    TextButton(onClick = onDeleteHistory) { Text("Smazat historii") }
}
