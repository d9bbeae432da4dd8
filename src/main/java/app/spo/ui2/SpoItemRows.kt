package app.spo.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.garmin.ui.TrackItemRow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import cz.melterel.etd.evmerio.test.R

/** The key of an SPO list row: the file's id. */
class SectionActionLambda(val kind: Int) : (SpoItem) -> Any {
    override fun invoke(item: SpoItem): Any = item.id
}

/** The key of row [Int] of [items], through [key]. */
class ItemsLambda(val key: (SpoItem) -> Any, val kind: Int, val items: List<SpoItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/** The rows' content type: all rows are alike. */
class ListItemRenderer(val kind: Int, val items: List<SpoItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** Row [Int] of the SPO file list (TrackItemRow): ticked when it is among [filesToOpen], marked when opened before. */
class ItemsRenderer(
    val items: List<SpoItem>,
    val filesToOpen: ArrayList<Any>,
    val actions: SpoItemsActions,
    val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = items[index]
        TrackItemRow(item, item in filesToOpen, item.isDownloaded, actions, composer, changed)
    }
}

/** An SPO file: tick to select it, the star marks it a favourite ("Označit oblíbené"). */
@Composable
fun SpoItemRow(item: SpoItem, selected: Boolean, actions: SpoItemsActions) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { actions.onToggle(!selected, item) }.padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = selected, onCheckedChange = { actions.onToggle(it, item) })
        Column(Modifier.weight(1f)) {
            Text(item.name, color = colorResource(R.color.textcolor))
            Text("${item.validFrom} - ${item.validTo}" + (item.direction?.let { " ($it)" } ?: ""), color = colorResource(R.color.textcolor))
        }
        IconButton(onClick = { actions.onFavourite(!item.isFav, item) }) {
            Icon(if (item.isFav) Icons.Filled.Star else Icons.Filled.StarBorder, if (item.isFav) "Odebrat z oblíbených" else "Označit oblíbené")
        }
    }
}
