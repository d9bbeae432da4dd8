/*
 * Draws any list as one text line per item in a full-width column, wrapped in a restart group so
 * the lowered composer can run it again with the same items and changed flags.
 */
package listviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.util.restartGroup
import app.spo.ui2.ViewModelContentWrapper

/** A card's list (ItemsCard kind 1): one line per item, in the list's order. It restarts through ViewModelContentWrapper kind 5. */
fun ItemList(items: List<*>, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270144, ViewModelContentWrapper(changed, 5, items)) {
        Column(Modifier.fillMaxWidth()) {
            for (item in items) {
                // Each item is shown through toString, so any type works: a null element reads as
                // "null", and an empty list leaves the column empty.
                Text(
                    text = item.toString(),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
