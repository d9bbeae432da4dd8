/*
 * Reads the extras of a message intent according to its type and hands at most one Task to
 * callback.onMessage. UNSPECIFIED and a null type produce nothing. MOVE builds a Train2 from
 * position, timing and rotation extras and wraps it in a MoveMessage, and UN_REGISTRATION yields
 * an UnregisterMessage. The remaining types yield a UIHeaderNotificationMessage with fallback
 * text, a button label and the type. NEW_ZOB also stores its zob_id in zobId, which callers can
 * read after dispatch returns.
 */
package app.railway

import android.content.Intent
import android.text.TextUtils
import app.map.ui.Train as Train2
import com.google.android.gms.maps.model.LatLng
import cz.melterel.etd.model.network.firebase.FirebaseMessageType

/**
 * Turns each incoming intent into a Task and passes it to callback. UNSPECIFIED (and no type)
 * produces nothing.
 */
class FirebaseMessageDispatcher(val callback: MessageCallback) {
    /**
     * Only the NEW_ZOB branch overwrites this, with 0 when the extra is absent.
     */
    var zobId: Long = 0

    fun dispatch(msgType: FirebaseMessageType?, intent: Intent) {
        when (msgType) {
            FirebaseMessageType.MOVE -> {
                val delete = intent.getBooleanExtra("delete", false)
                val soundEnabled = intent.getBooleanExtra("sound_alert_enabled", false)
                val notificationId = intent.getIntExtra("id_notification", 0)
                val showMap = intent.getBooleanExtra("show_map", false)
                val driverIc = intent.getStringExtra("driver_ic")
                // Missing coordinates default to 0.0, so the train is placed at LatLng(0.0, 0.0).
                val latitude = intent.getDoubleExtra("latitude", 0.0)
                val longitude = intent.getDoubleExtra("longitude", 0.0)
                val arrived = intent.getLongExtra("arrived", 0)
                val oldLocation = intent.getBooleanExtra("old", false)
                val trainNumber = intent.getStringExtra("train_number")
                // The default -1.0 stands for a missing rotation and is mapped to null, so a sent
                // value of exactly -1.0 also becomes null.
                val rotationDegreeDouble = intent.getDoubleExtra("rotation", -1.0)
                val rotationNullable: Double? = if (rotationDegreeDouble == -1.0) null else rotationDegreeDouble

                // A missing, empty or non-digit number becomes 0. A digit string too large for
                // Int, such as 3000000000, fails parseInt and also becomes 0.
                val parsedTrainNumber = if (trainNumber.isNullOrEmpty() || !TextUtils.isDigitsOnly(trainNumber)) {
                    0
                } else {
                    try {
                        Integer.parseInt(trainNumber)
                    } catch (e: Exception) {
                        0
                    }
                }

                val latLng = LatLng(latitude, longitude)
                // With driver_ic absent, the !! throws NullPointerException and no message is
                // sent.
                val train = Train2(driverIc!!, latLng, arrived, oldLocation, rotationNullable, parsedTrainNumber)

                val msg = MoveMessage(delete, soundEnabled, notificationId, showMap, train)
                callback.onMessage(msg)
            }
            FirebaseMessageType.UN_REGISTRATION -> {
                val msg = intent.getStringExtra("message") ?: "Logout"
                val logoutMsg = UnregisterMessage(msg)
                callback.onMessage(logoutMsg)
            }
            FirebaseMessageType.TRAIN_FINISH_ROUTE -> {
                val msg = intent.getStringExtra("message") ?: "Ukončení jízdy"
                // TRAIN_FINISH_ROUTE and NEW_TJR share this button label, and msgType lets the
                // receiver tell them apart.
                val endMsg = UIHeaderNotificationMessage(msg, "Načíst tjř", msgType)
                callback.onMessage(endMsg)
            }
            FirebaseMessageType.NEW_TJR -> {
                val msg = intent.getStringExtra("message") ?: "Nové TJŘ"
                val changeMsg = UIHeaderNotificationMessage(msg, "Načíst tjř", msgType)
                callback.onMessage(changeMsg)
            }
            FirebaseMessageType.NEW_ZOB -> {
                val msg = intent.getStringExtra("message") ?: "Nové zob"
                zobId = intent.getLongExtra("zob_id", 0L)
                // NEW_ZOB and NEW_VV share this button label.
                val workZobChangedMsg = UIHeaderNotificationMessage(msg, "ZOBRAZIT SEZNAM", msgType)
                callback.onMessage(workZobChangedMsg)
            }
            FirebaseMessageType.UNSPECIFIED -> { }
            null -> { }
            FirebaseMessageType.NEW_VV -> {
                val msg = intent.getStringExtra("message") ?: "Nový VV"
                val vvMessage = UIHeaderNotificationMessage(msg, "ZOBRAZIT SEZNAM", msgType)
                callback.onMessage(vvMessage)
            }
        }
    }
}
