package app.railway

/**
 * Receives the tasks FirebaseMessageDispatcher makes of push messages.
 */
interface MessageHandler {
    fun onMessage(message: Task)
}

/** The dispatcher's name for its callback. */
typealias MessageCallback = MessageHandler

/** The header banner message under the name the PDF screen matches it by. */
typealias UiHeaderNotificationMessage = UIHeaderNotificationMessage

/** A message the PDF screen's message panel shows (PdfMessageObserver): any task, of which it shows the header banner. */
typealias NotificationMessage = Task

/** Receives the push messages the app's receiver (FirebaseMsgReceiver) forwards: type and the message's intent. */
typealias FirebaseIntentListener = app.messaging.FirebaseMessageHandler
