package app.pdf.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.garmin.ui.LambdaAction
import app.spo.model.FilterType
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * The PDF screen's SPO day filter bar (PDFActivity.showFilterContent): one chip per day, the
 * applied [filterType] selected; a chip applies its FilterType to the
 * screen's SPO view model and hands it to [onSelect]. While the file loads,
 * or while the ETCS sync ([etcsAllowed]) has not [synced] yet, a progress bar shows and the chips
 * are disabled.
 */
class FilterBarContent(
    val activity: PDFActivity,
    val loading: Boolean,
    val onSelect: LambdaAction,
    val filterType: FilterType,
    val synced: Boolean,
    val etcsAllowed: Boolean,
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        val busy = loading || (etcsAllowed && !synced)
        Column(modifier = Modifier.fillMaxWidth()) {
            if (busy) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                for (type in DAYS) {
                    FilterChip(
                        selected = type == filterType,
                        onClick = {
                            activity.spoViewModel.applyFilter(type)
                            onSelect(type)
                        },
                        enabled = !busy,
                        label = { Text(label(type)) }
                    )
                }
            }
        }
    }

    private fun label(type: FilterType): String = when (type) {
        FilterType.YESTERDAY -> "Včera"
        FilterType.NONE -> "Dnes"
        FilterType.TOMORROW -> "Zítra"
    }

    private companion object {
        val DAYS = listOf(FilterType.YESTERDAY, FilterType.NONE, FilterType.TOMORROW)
    }
}
