package utils

import android.app.Activity
import android.view.WindowManager

/** Window set-up of the main screen: the keyboard pans the content instead of resizing it. */
object WindowUtils {
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
