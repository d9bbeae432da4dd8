package app.gps2

import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.messaging.FirebaseMessageHandler
import bluetooth.BluetoothReceiver
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

class FirebaseMsgReceiver(val context: Context, viewModelFirebaseHandler: MainXMLTTPViewModel) : DefaultLifecycleObserver {

    val viewModel: FirebaseMessageHandler = viewModelFirebaseHandler

    /**
     * The same receiver instance is registered in g and removed in f, so the two calls must stay
     * paired.
     */
    val broadcastReceiver =
        BluetoothReceiver(
            this
        )

    override fun f(owner: LifecycleOwner) {
        Logger.i("FbsMsgReceiver", "Unregistering receiver for firebase message")
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.broadcastReceiver)
    }

    override fun g(owner: LifecycleOwner) {
        Logger.i("FbsMsgReceiver", "Registering receiver for firebase message")
        // LocalBroadcastManager delivers only in-process broadcasts. Only the action
        // "firebase_message" reaches this receiver.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(
            this.broadcastReceiver,
            IntentFilter("firebase_message")
        )
    }
}
