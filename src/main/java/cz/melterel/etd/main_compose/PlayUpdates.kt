package cz.melterel.etd.main_compose

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

/**
 * Stand-in for Play's AppUpdateManagerFactory: Google Play, which answers the in-app update check,
 * can't be reached here, so the update manager is Play app-update's own FakeAppUpdateManager. It
 * answers that no update is available unless an update is made available on it.
 */
object PlayUpdates {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context)
}
