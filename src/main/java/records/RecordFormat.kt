package records

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.garmin.ui.XmlPanelMode
import app.spo.model.SpoRecord
import app.ui.spoRecordItem
import model.RecordOptions

/**
 * A record's row (app.spo.data.RecordLinesItem): its check box, enabled when [isEnabled], whose ticks go to
 * [onSelectionChange], before its lines (app.ui.spoRecordItem), smaller as [options] or a dialog ask.
 */
@Composable
fun SpoRecord.format(onSelectionChange: (Boolean) -> Unit, isEnabled: Boolean, xmlPanelMode: XmlPanelMode, options: RecordOptions) {
    var checked by remember(instructionId) { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked, onCheckedChange = { checked = it; onSelectionChange(it) }, enabled = isEnabled)
        spoRecordItem(0, 0, currentComposer, Modifier.weight(1f), this@format, options.compact || xmlPanelMode == XmlPanelMode.IN_DIALOG)
    }
}
