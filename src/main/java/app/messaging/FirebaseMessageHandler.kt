package app.messaging

import android.content.Intent
import cz.melterel.etd.model.network.firebase.FirebaseMessageType

/** Receives the Firebase messages relayed in the app, with the message's extras in the intent. */
interface FirebaseMessageHandler {
    fun onFirebaseMessage(type: FirebaseMessageType?, intent: Intent)

    /** The same message under the name the broadcast receiver calls. */
    fun handleMessage(type: FirebaseMessageType?, intent: Intent) = onFirebaseMessage(type, intent)
}
