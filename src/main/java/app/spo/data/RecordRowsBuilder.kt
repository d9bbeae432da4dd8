/*
 * Fills a lazy row with a track filter entry followed by one LineRecordsRow per line name. All
 * entries share the same records, selected id and selection callback.
 */
package app.spo.data

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.spo.model.SpoRecord
import java.time.LocalDate

internal class RecordRowsBuilder(
    private val lineNames: List<String>,
    private val records: List<SpoRecord>,
    private val selectedId: String,
    private val onSelectionChange: (String) -> Unit,
    private val isDialog: Boolean,
    private val selectedDate: LocalDate
) {
    /**
     * The filter item is added first, so it always comes before the line rows. Each line row
     * receives the full record list together with selectedDate and isDialog, and a click on either
     * kind of entry goes through the one onSelectionChange.
     */
    fun build(lazyRow: LazyListScope) {
        lazyRow.item {
            showTrackFilterRow(
                records = records,
                selectedTrackNumber = selectedId,
                onSelectionChange = onSelectionChange
            )
        }

        lazyRow.items(lineNames) { lineName ->
            LineRecordsRow(
                lineName = lineName,
                records = records,
                selectedId = selectedId,
                selectedDate = selectedDate,
                isDialog = isDialog,
                onSelectionChange = onSelectionChange
            )
        }
    }
}
