package format

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import app.garmin.ui.XmlPanelMode
import app.spo.model.SpoRecord
import app.ui.spoRecordItem
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.devices2.LogoutContent

/** Composables that lowered code reaches under this name (the first commit's merged class). */
object DateFormatter {

    /**
     * One SPO record in detail (the SPO panel's only record, SpoLambdaHost case 1), in lowered form: its lines
     * (app.ui.spoRecordItem; [isDialog], default bit 1: no, takes the smaller text) after its check box when
     * [checkable], whose ticks go to [onCheckedChange] (none: default bit 32); [mode] is where it is shown, [modifier] default bit 4.
     */
    @JvmStatic
    fun RecordDetail(record: SpoRecord, isDialog: Boolean, mode: XmlPanelMode, checkable: Boolean, modifier: Modifier?,
                     onCheckedChange: ((Boolean) -> Unit)?, composer: Composer, changed: Int, defaults: Int) {
        val compact = if (defaults and 2 != 0) false else isDialog
        val rowModifier = if (defaults and 16 != 0) Modifier else modifier ?: Modifier
        composableLambdaInstance(-1627405174, true, @Composable {
            var checked by remember(record.instructionId) { mutableStateOf(false) }
            Row(rowModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                if (checkable) Checkbox(checked, onCheckedChange = { checked = it; onCheckedChange?.invoke(it) })
                spoRecordItem(0, 0, currentComposer, Modifier.weight(1f), record, compact || mode == XmlPanelMode.IN_DIALOG)
            }
        }).invoke(composer, 0)
    }

    /** The settings screen's "Odhlásit" button (lowered); onLogout runs on a click. */
    @JvmStatic
    fun logoutButton(onLogout: () -> Unit, composer: Composer?, changed: Int) {
        val restarted = composer!!.startRestartGroup(-1627405172)
        composableLambdaInstance(-1627405173, true, @Composable {
            Button(onClick = onLogout, modifier = Modifier.fillMaxWidth()) { Text("Odhlásit") }
        }).invoke(restarted, 0)
        restarted.endRestartGroup()?.updateScope(LogoutContent(onLogout, changed))
    }
}
