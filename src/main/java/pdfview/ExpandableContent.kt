/*
 * The PDF screen's collapsible header. The intent data is read again from the activity's view
 * model on every composition. The expanded and busy states belong to the caller, so a tap only
 * calls onToggle, and the header changes only once the caller passes a new isExpanded.
 */
package pdfview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.melterel.etd.pdfactivity.evmerio.PDFEvmerioActivity

/**
 * The PDF screen's header: the train and its timetable file; a tap expands or collapses the route
 * (via, destination). A progress bar runs while the view model is busy.
 */
@Composable
fun ExpandableContent(onToggle: () -> Unit, isBusy: Boolean, activity: PDFEvmerioActivity, isExpanded: Boolean) {
    // The data may be null, and then the title shows "Vlak" with empty fields.
    val data = activity.viewModel.intentData
    Surface(color = MaterialTheme.colorScheme.surfaceVariant, modifier = Modifier.fillMaxWidth()) {
        // The whole padded column is the click target, so a tap on the progress bar also toggles.
        Column(Modifier.fillMaxWidth().clickable { onToggle() }.padding(8.dp)) {
            Row {
                Text(
                    "Vlak ${data?.trainNumber ?: ""}  ${data?.filename ?: ""}",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Expanding without data adds nothing below the title.
            if (isExpanded && data != null) {
                // A missing via or destination leaves its label with nothing after it.
                Text("Přes: ${data.via ?: ""}", color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text("Cíl: ${data.destination ?: ""}", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // With no progress value passed, the bar is indeterminate and sits below the text.
            if (isBusy) LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}
