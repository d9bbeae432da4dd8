package app.search

import app.viewmodel2.XmlBaseActivity

/** The screen's night mode changed (null: not chosen yet): store it, apply it, redraw the activity. */
class ThemeStateCallback(private val kind: Int, private val activity: XmlBaseActivity) : (Boolean?) -> Unit {
    override fun invoke(night: Boolean?) {
        if (night == null) return
        activity.status?.setNight(night)
    }
}
