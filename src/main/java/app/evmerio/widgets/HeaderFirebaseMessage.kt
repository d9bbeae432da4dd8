/*
 * Wraps one UI header notification message as display data for a header.
 */
package app.evmerio.widgets

import app.railway.UIHeaderNotificationMessage as UiHeaderNotificationMessage

data class HeaderFirebaseMessage(
    val firebaseMessage: UiHeaderNotificationMessage,
) : DisplayData()
