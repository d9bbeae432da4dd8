/*
 * Renders either a SpoRecord card with a Modifier for kind 0 or, for any other kind, the GPS main
 * screen built from two view models.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.gps.GpsScreens
import uihelpers.SpoRecordCard
import app.spo.model.SpoRecord
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel

class ViewModelContent(
    val first: Any,
    val second: Any,
    val flags: Int,
    val mask: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            // Both callees take the captured flags with the low bit set, run through
            // updateChangedFlags, followed by mask passed on unchanged.
            0 -> SpoRecordCard(
                first as SpoRecord,
                second as Modifier,
                composer,
                updateChangedFlags(flags or 0b1),
                mask,
            )
            else -> GpsScreens.GpsMainScreen(
                first as GPSMainScreenViewModel,
                second as GPSComTestViewModel,
                composer,
                updateChangedFlags(flags or 0b1),
                mask,
            )
        }
    }
}
