package cz.melterel.etd.model.network.firebase

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.melterel.etd.model.logger.Logger

/**
 * Relays each Firebase message inside the app: a local broadcast with the action
 * FIREBASE_INTENT_MESSAGE_ACTION, the message type under "type" and the message's data as extras
 * typed the way the screens read them.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.i("FirebaseMessaging", "message received: ${message.data["type"]}")
        LocalBroadcastManager.getInstance(this).sendBroadcast(toIntent(message.data))
    }

    override fun onNewToken(token: String) {
        // The token is read again through FirebaseMessaging when the driver registers.
        Logger.i("FirebaseMessaging", "new token")
    }

    companion object {
        private val doubleKeys = setOf("latitude", "longitude", "rotation")
        private val longKeys = setOf("arrived", "zob_id")
        private val intKeys = setOf("id_notification")

        /** The broadcast for a message's data; an unknown or missing type is UNSPECIFIED. */
        @JvmStatic
        fun toIntent(data: Map<String, String>): Intent {
            val intent = Intent(MyFirebaseMessagingServiceKt.FIREBASE_INTENT_MESSAGE_ACTION)
            val type = FirebaseMessageType.entries.firstOrNull { it.name.equals(data["type"], ignoreCase = true) }
            intent.putExtra("type", type ?: FirebaseMessageType.UNSPECIFIED)
            for ((key, value) in data) {
                when {
                    key == "type" -> Unit
                    key in doubleKeys -> value.toDoubleOrNull()?.let { intent.putExtra(key, it) }
                    key in longKeys -> value.toLongOrNull()?.let { intent.putExtra(key, it) }
                    key in intKeys -> value.toIntOrNull()?.let { intent.putExtra(key, it) }
                    value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                    else -> intent.putExtra(key, value)
                }
            }
            return intent
        }
    }
}
