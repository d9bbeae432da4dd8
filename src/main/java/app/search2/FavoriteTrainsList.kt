@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.search2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.melterel.etd.model.database.tables.FavoriteTrain

/**
 * FavoriteTrainsContent's card content: the [title] and a row per favourite train (FavoriteTrainItem; [state] is
 * the selected train number the rows share, a tap hands the train to [onTrainClick]); back calls [onBack].
 */
class FavoriteTrainsList(
    val state: MutableState<*>,
    val trains: ArrayList<*>,
    val title: String,
    val onTrainClick: (Any) -> Unit,
    val onBack: () -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        composableLambdaInstance(642011703, true, @Composable {
            BackHandler(onBack = onBack)
            Text(title)
            val item = FavoriteTrainItem(trains as List<FavoriteTrain>, onTrainClick, state as MutableIntState, 0.5f)
            LazyColumn { items(trains.size) { item(this, it) } }
        }).invoke(composer, changed)
    }
}
