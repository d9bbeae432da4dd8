package setup

import android.app.Activity
import cz.melterel.etd.model.logger.Logger

/** First steps of the main screen: its log and a line about the device it runs on. */
object ActivitySetup {
    @JvmStatic
    fun configure(activity: Activity) {
        Logger.init(activity.applicationContext)
        Logger.logDeviceInfo(activity)
    }
}
