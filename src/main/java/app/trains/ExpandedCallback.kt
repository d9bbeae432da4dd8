package app.trains

import app.viewmodel2.XmlBaseActivity

/** The timetable is expanded to the whole screen (the action bar hides) or shown normally. */
class ExpandedCallback(private val kind: Int, private val activity: XmlBaseActivity) : (Boolean?) -> Unit {
    override fun invoke(expanded: Boolean?) {
        val actionBar = activity.supportActionBar ?: return
        if (expanded == true) actionBar.hide() else actionBar.show()
    }
}
