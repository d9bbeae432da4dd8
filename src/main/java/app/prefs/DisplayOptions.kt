package app.prefs

import androidx.lifecycle.MutableLiveData

/**
 * What the settings screen shows about its stored-data work (SettingsFragment observes both):
 * eventLiveData = the loading view is shown while stored files are deleted; switchLiveData = the
 * message of a delete that failed.
 */
class DisplayOptions {
    val eventLiveData = MutableLiveData<Boolean>()
    val switchLiveData = MutableLiveData<String>()
}
