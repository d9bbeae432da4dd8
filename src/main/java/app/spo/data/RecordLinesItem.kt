/*
 * Adds one entry per SPO record to a lazy list, each followed by a thick divider in the theme's
 * text colour. Records with instruction id "0" show a large centred message instead of details.
 * All other records are drawn by the format extension in the dialog panel mode.
 */
package app.spo.data

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R
import dimens.scaledSp
import app.garmin.ui.XmlPanelMode
import model.RecordOptions
import app.spo.model.SpoRecord
import records.format
import theme.resolveColor

internal fun LazyListScope.RecordLinesItem(
    items: List<SpoRecord>,
    isInDialog: Boolean,
    options: RecordOptions,
    onSelectionChange: (SpoRecord, Boolean) -> Unit
) {
    this.items(items) { record ->
        // An instruction id of "0" marks a direction without any restriction
        if(record.instructionId == "0") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "V tomto směru BEZ OMEZENÍ",
                    fontSize = scaledSp(40)
                )
            }
        }else {
            // isInDialog only decides whether the record's controls are enabled; the panel mode is
            // always IN_DIALOG. A checkbox change is forwarded together with its record, so the
            // caller knows which one changed.
            record.format(
                onSelectionChange = { checked -> onSelectionChange(record, checked) },
                isEnabled = isInDialog,
                xmlPanelMode = XmlPanelMode.IN_DIALOG,
                options = options
            )
        }
        // Drawn after both branches, so every record, including unrestricted ones, is separated
        // from the next.
        HorizontalDivider(
            thickness = 3.dp,
            color = resolveColor(R.color.textcolor),
        )
    }
}
