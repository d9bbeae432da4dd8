/*
 * Stand-in for Play app-update's AppUpdateManagerFactory under Robolectric (Google Play, which answers the in-app
 * update check, can't be reached here). It takes the place of the served class on the test class path and hands on
 * to the package's own FakeAppUpdateManager: no update is available unless one is made available on it.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) {
        return new FakeAppUpdateManager(context);
    }
}
