package app.format

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.garmin.ui.SpoRecordInvoker
import app.spo.data.showValidityColumn
import app.spo.model.FilterType
import app.spo.model.SpoRecord
import app.ui.spoRecordItem
import driver.RegistrationState

/** Date views in lowered form. */
object DateFormatter {
    /**
     * A record with its validity under the day filter [filter] ([today]: the "today" texts); a tap hands it to
     * [onAction] while [isEnabled] and no registration is loading. It restarts through SpoRecordInvoker.
     */
    @JvmStatic
    fun filterDateContent(
        record: SpoRecord, today: Boolean, registration: RegistrationState, isEnabled: Boolean, filter: FilterType,
        onAction: (Any?) -> Unit, composer: Composer, changed: Int, changed1: Int
    ) {
        val restartComposer = composer.startRestartGroup(-1524816019)
        composableLambdaInstance(-1524816020, true, @Composable {
            Column(Modifier.fillMaxWidth().clickable(isEnabled && !registration.isLoading) { onAction(record) }.padding(8.dp)) {
                spoRecordItem(1, 0, currentComposer, null, record, false)
                showValidityColumn(spoRecord = record, displayToday = today, filterType = filter)
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(
            SpoRecordInvoker(record, today, registration, isEnabled, filter, onAction, changed, changed1))
    }
}
