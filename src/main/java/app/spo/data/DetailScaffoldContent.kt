/*
 * Fills the scaffold body with a full-size box, padded by the scaffold's insets, and shows the
 * current records in activity mode.
 */
package app.spo.data

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import cz.melterel.etd.spo.ui.SPOPDFDetailActivity
import app.spo.model.SpoRecord

@Composable
internal fun DetailScaffoldContent(
    linesState: State<List<SpoRecord>>,
    activity: SPOPDFDetailActivity,
    paddingValues: PaddingValues
) {
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Reading linesState.value during composition makes this recompose whenever the record
        // list changes. Back navigation simply finishes the activity.
        ContentBox(linesState.value, DisplayMode.IN_ACTIVITY, onBackClick = { activity.finish() })
    }
}
