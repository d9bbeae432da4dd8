/*
 * Runs the fragment's search from the admin search fields' keyboard search or done action, or from
 * a hardware Enter.
 */
package app.search.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The admin search fields' keyboard action: "search" (or Enter) runs the fragment's search. */
class ReverseCountdownState(private val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Enter counts only on key-down, so one press searches once rather than again on key-up.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
            fragment.search()
            return true
        }
        // False leaves any other action to the system's default handling.
        return false
    }
}
