package spinner

import app.databinding.HeaderTopLineBinding
import app.evmerio.widgets.ModeSelectedListener
import app.glue.ModeItem
import cz.melterel.etd.evmerio.test.R
import speedometer.SpeedometerChangeListener

/**
 * The header's location mode spinner: its views, the modes in LocationSource order and the listener
 * that reports a choice. ViewEventHandler (kind 7) sets the spinner up once, on the first location
 * source, and then clears [needsInit].
 */
class ModeSpinnerController(val binding: HeaderTopLineBinding, listener: SpeedometerChangeListener) {
    var needsInit = true
    val modes = arrayOf(
        ModeItem("GPS", R.drawable.gps_device_svgrepo_com),
        ModeItem("Čas", R.drawable.ic_mode_time),
        ModeItem("Ručně", R.drawable.ic_mode_manual),
    )
    val listener = ModeSelectedListener(listener)
}
