/*
 * FirebaseMsgReceiver is a lifecycle observer that listens for local broadcasts with the action
 * "firebase_message" while its owner is started. It exposes the view model as the
 * FirebaseMessageController's handler, and the BluetoothReceiver is built with this controller.
 */
package app.gps2

import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.messaging.FirebaseMessageHandler
import bluetooth.BluetoothReceiver
import cz.melterel.etd.model.logger.Logger
import messaging.FirebaseMessageController

/**
 * Attach this to a lifecycle so that onStart and onStop are called in pairs.
 */
class FirebaseMsgReceiver(val context: Context, viewModelFirebaseHandler: FirebaseMessageHandler) : DefaultLifecycleObserver,
    FirebaseMessageController {

    /**
     * This is the same instance that messageHandler returns.
     */
    val viewModel: FirebaseMessageHandler = viewModelFirebaseHandler

    /** The view model, which handles the relayed messages. */
    override val messageHandler: FirebaseMessageHandler get() = viewModel

    /**
     * The same receiver instance is registered in onStart and removed in onStop, so the two calls must stay
     * paired.
     */
    val broadcastReceiver =
        BluetoothReceiver(
            this
        )

    override fun onStop(owner: LifecycleOwner) {
        Logger.i("FbsMsgReceiver", "Unregistering receiver for firebase message")
        // It removes the same receiver object that onStart registered.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.broadcastReceiver)
    }

    override fun onStart(owner: LifecycleOwner) {
        Logger.i("FbsMsgReceiver", "Registering receiver for firebase message")
        // Only local broadcasts from inside this app reach the receiver, and only those with the
        // action "firebase_message".
        LocalBroadcastManager.getInstance(this.context).registerReceiver(
            this.broadcastReceiver,
            IntentFilter("firebase_message")
        )
    }
}
