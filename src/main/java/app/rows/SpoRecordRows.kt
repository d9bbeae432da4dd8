package app.rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.garmin.ui.ActionContent
import app.spo.model.SpoRecord
import app.ui.spoRecordItem

/** SPO record rows in lowered form. */
object SpoRecordRows {
    /** A record to act on (app.ui.spoRecordItem); a tap hands it to [onAction] while [enabled]. It restarts through ActionContent kind 0. */
    @JvmStatic
    fun SpoRecordRow(record: SpoRecord, enabled: Boolean, onAction: (Any?) -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1524816011)
        composableLambdaInstance(-1524816012, true, @Composable {
            spoRecordItem(0, 0, currentComposer, Modifier.fillMaxWidth().clickable(enabled) { onAction(record) }.padding(8.dp), record, false)
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ActionContent(record, enabled, onAction, changed, 0))
    }
}
