@file:Suppress("UNCHECKED_CAST")

package app.records

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.spo.data.showLineNameFilterChips
import app.spo.model.SpoRecord
import app.speedometer.dialogs.ContentLambda

/** The SPO records' views in lowered form (composer, changed flags), each registering its restart scope. */
object RecordViews {
    /**
     * The track chips over the records (app.spo.data.showLineNameFilterChips): the chip of [selectedTrackNumber]
     * marked, a tap hands its name to [onSelectionChange]. It restarts through ContentLambda variant 2.
     */
    fun TrackSelector(records: ArrayList<*>, lineNames: List<*>, selectedTrackNumber: String, onSelectionChange: (String) -> Unit, composer: Composer?, changed: Int) {
        val restartComposer = composer!!.startRestartGroup(-1204117590)
        composableLambdaInstance(-1204117591, true, @Composable {
            showLineNameFilterChips(records as ArrayList<SpoRecord>, lineNames as List<String>, selectedTrackNumber, onSelectionChange)
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ContentLambda(records, lineNames, selectedTrackNumber, onSelectionChange, changed))
    }
}
