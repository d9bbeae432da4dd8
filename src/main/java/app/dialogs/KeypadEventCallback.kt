package app.dialogs

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity

/**
 * Observer of the view model's keypad events: a key code (Int) is pressed and released on the
 * activity, so the focused list or dialog handles it as a key of the device.
 * kind is the number the activity registers it under; every kind acts the same.
 */
class KeypadEventCallback(val kind: Int, private val activity: FragmentActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val keyCode = value as? Int ?: return
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }
}
