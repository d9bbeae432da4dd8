/*
 * Holds one public string constant, FIREBASE_INTENT_MESSAGE_ACTION, whose value is
 * firebase_message.
 */
package cz.melterel.etd.model.network.firebase;

public final class MyFirebaseMessagingServiceKt {
    public static final String FIREBASE_INTENT_MESSAGE_ACTION = "firebase_message";
}
