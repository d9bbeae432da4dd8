package app.trains

import app.viewmodel2.XmlBaseActivity

/** The train's timetable is loaded: the activity lays out its panels. */
class TrainLoadedCallback(private val kind: Int, private val activity: XmlBaseActivity) : (Boolean?) -> Unit {
    override fun invoke(loaded: Boolean?) {
        if (loaded == true) activity.onLayoutReady()
    }
}
