/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging under Robolectric (Google's push service can't be had here,
 * and the library's start-up provider and component registrars come only from a manifest merger that this build
 * lacks). It takes the place of the served class on the test class path. Only the members the app calls are here:
 * the token request fails as it does on a device without Google services.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
