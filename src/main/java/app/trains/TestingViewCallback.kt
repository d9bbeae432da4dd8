package app.trains

import android.view.WindowManager
import app.viewmodel2.XmlBaseActivity

/** While testing views are enabled the screen may be captured (no secure flag) and stays on. */
class TestingViewCallback(private val kind: Int, private val activity: XmlBaseActivity) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) {
        if (enabled == true) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
