/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging under Robolectric (Google's push service can't be had here,
 * and the library's start-up provider and component registrars come only from a manifest merger that this build
 * lacks). It takes the place of the served class on the test class path. Only the members the app calls are here:
 * as the service does on a device that has it, the token request gives this install's token, made at the first
 * request and kept in the app's preferences.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID() + ":stand-in";
            prefs.edit().putString("token", token).commit();
        }
        return Tasks.forResult(token);
    }
}
