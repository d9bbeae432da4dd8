package app.railway

import cz.melterel.etd.model.network.firebase.FirebaseMessageType

/**
 * A header banner message, where msgType tells receivers which event raised it.
 */
data class UIHeaderNotificationMessage(val msg: String, val buttonText: String, val msgType: FirebaseMessageType) : Task() {
    /** The banner text under the name the PDF screen reads (PdfMessageObserver). */
    val message: String get() = msg

    override fun toString(): String {
        return "UIHeaderNotificationMessage(msg=$msg, buttonText=$buttonText, msgType=$msgType)"
    }
}
