/*
 * Acts as one broadcast receiver in two modes, chosen by the constructor used. Mode 0 passes the
 * device from each ACTION_FOUND broadcast to a handler. Mode 1 passes a message type and its
 * intent to a FirebaseMessageController's message handler. The untyped target is cast back
 * according to the mode.
 */
package bluetooth

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.firebase.FirebaseMessageType
import messaging.FirebaseMessageController

/**
 * Receiver for found bluetooth devices (mode 0) or for firebase messages (mode 1).
 */
class DeviceAndMessageReceiver private constructor(
    val mode: Int,
    val target: Any,
) : BroadcastReceiver() {

    constructor(handler: (BluetoothDevice) -> Unit) : this(0, handler)

    constructor(controller: FirebaseMessageController) : this(1, controller)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any mode other than 0 takes the message branch.
        when (mode) {
            0 -> {
                when (intent?.action) {
                    BluetoothDevice.ACTION_FOUND -> {
                        // A found broadcast without a device extra is ignored.
                        val device = intent?.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        @Suppress("UNCHECKED_CAST")
                        device?.let(target as (BluetoothDevice) -> Unit)
                    }
                }
            }
            else -> {
                // A null intent throws here, outside the try, so it is not logged.
                val messageIntent = intent!!
                try {
                    // A missing or wrongly typed "type" extra fails this cast and is only logged
                    // below.
                    val type = messageIntent.getSerializableExtra("type") as FirebaseMessageType
                    (target as FirebaseMessageController).messageHandler.handleMessage(type, messageIntent)
                } catch (e: Exception) {
                    Logger.i("XMLTTPActivity", "onReceive in mMessageFirebaseReceiver - error: " + e.message)
                }
            }
        }
    }
}
