/*
 * Shows or hides the soft keyboard for the activity's focused view through InputMethodManager.
 */
package app.dialogs

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.viewmodel2.XmlBaseActivity

/** Shows (true) or hides (false) the soft keyboard for the focused view. */
class KeypadEventCallback(private val kind: Int, private val activity: XmlBaseActivity) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        // Without a focused view, the decor view still supplies a window token.
        val view = activity.currentFocus ?: activity.window.decorView
        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Only true shows the keyboard; false and null both hide it.
        if (show == true) keyboard.showSoftInput(view, 0) else keyboard.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
