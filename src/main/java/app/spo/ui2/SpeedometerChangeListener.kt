package app.spo.ui2

import android.view.View
import app.search.ui.SearchFragment
import kotlinx.coroutines.delay

/** The admin search on a tablet: the "nothing filled in" error shows in the form's error line instead of a toast. */
class SpeedometerChangeListener(private val fragment: SearchFragment) {
    suspend fun handleTabletNoFieldsError() {
        val error = fragment.binding?.tvError ?: return
        error.text = "Nevyplněno"
        error.visibility = View.VISIBLE
        delay(3500)
        fragment.binding?.tvError?.visibility = View.GONE
    }
}
