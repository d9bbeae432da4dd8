package app.events

import androidx.core.app.ActivityCompat
import app.bluetooth.BluetoothUi
import app.station.ShowGarminDialog
import cz.melterel.etd.bluetooth.BluetoothTestActivity

/**
 * A bar's events for an owner; [kind] 5: the Bluetooth test screen's bar (app.spo.ui.ActionLambda kind 1): its
 * Bluetooth entry asks for the Bluetooth permissions under the screen's request code while they are missing.
 */
class EventCallback2(private val kind: Int, private val owner: Any) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val activity = owner as BluetoothTestActivity
        if (event == ShowGarminDialog && !BluetoothUi.hasBluetoothPermissions(activity)) {
            val permissions = if (android.os.Build.VERSION.SDK_INT >= 31)
                arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
            else arrayOf("android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN")
            ActivityCompat.requestPermissions(activity, permissions, BluetoothTestActivity.requestCode)
        }
    }
}
