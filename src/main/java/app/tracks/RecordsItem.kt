/*
 * Supplies the first entry of the SPO line filter as a lazy-list item. Invoking it with a composer
 * draws AllFilterItem from the stored records, the selected track number and the selection
 * callback.
 */
package app.tracks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.spo.data.AllFilterItem
import app.spo.model.SpoRecord

/** The first entry of the SPO line filter: "Vše", for all the records. */
class RecordsItem(
    val records: ArrayList<*>,
    val selectedTrackNumber: String,
    val onSelectionChange: (String) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The cast below needs this because records is typed ArrayList<*> and is read as a list of
     * SpoRecord.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        composableLambdaInstance(-1094076740, true, @Composable {
            AllFilterItem(records as List<SpoRecord>, selectedTrackNumber, onSelectionChange)
        }).invoke(composer, 0)
    }
}
