package app.railway

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ui.station.StationItem
import app.ui.station.StationItemBase

/**
 * Parts of the loaded route the screens read: the point rows, the sections, the speed profile
 * and the stations of the chosen route.
 */
class PointController {
    var points: List<Any> = emptyList()
}

class SectionController {
    var sections: List<Any> = emptyList()
}

class ProfileController {
    var profile: List<Any> = emptyList()
    /** Whether the timetable file was enhanced (it carries the full speed profile). */
    var isEnhanced: Boolean = false
}

class StationListController {
    var stations: List<StationItem> = emptyList()
}

/**
 * The timetable screen's loading state: the spinner, the rows shown and the note that the file
 * was not enhanced.
 */
class RouteScreenState {
    val loading = MutableLiveData(false)
    val notEnhanced = MutableLiveData(false)
    val rows = MutableLiveData<List<StationItemBase>>()

    fun showRows(list: List<StationItemBase>) {
        rows.value = list
    }
}

/**
 * The row the screen shows selected and the station the timetable data was given for.
 */
class RailwayState {
    var selectedRow: Int = -1
    var station: Any? = null
}

/**
 * The app's stored settings as the data model reads them (shared_pref_2).
 */
class AppSettings(context: Context) {
    val settingsStore = RideSettings(context)
}
