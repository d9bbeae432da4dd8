package app.prefs

import androidx.lifecycle.MutableLiveData

/** The settings screen's search: the text typed into it (cleared by its clear action). */
class SearchSettings {
    val query = MutableLiveData("")
}
