package messaging

import app.messaging.FirebaseMessageHandler

/** Owns the handler the in-process Firebase message broadcasts are passed to. */
interface FirebaseMessageController {
    val messageHandler: FirebaseMessageHandler
}
