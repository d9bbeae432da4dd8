package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings

object AppUtils {

    /** Asks the driver to turn on the automatic date and time when the clock is set by hand. */
    @JvmStatic
    fun checkAutoTime(activity: Activity) {
        if (Settings.Global.getInt(activity.contentResolver, Settings.Global.AUTO_TIME, 0) == 1) return
        AlertDialog.Builder(activity)
            .setMessage("Zapněte automatické nastavení data a času.")
            .setPositiveButton("Nastavení") { _, _ -> activity.startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }
            .show()
    }
}
