/*
 * Touch handler that keeps the view pressed and sends sendBrakeCall(true) while a finger is down,
 * then sends sendBrakeCall(false) on release or cancel.
 */
package privelor

import android.util.Log
import android.view.MotionEvent
import android.view.View
import cz.melterel.etd.zob.ui.ZobActivity

class PressTouchListener(private val activity: ZobActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                Log.d("Button", "Pressed")
                activity.viewModel.sendBrakeCall(true)
                // Consuming DOWN is what lets this listener receive the later UP or CANCEL.
                return true
            }
            // A cancelled gesture must also end the brake call, not only a lift.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.isPressed = false
                Log.d("Button", "Released")
                activity.viewModel.sendBrakeCall(false)
                return true
            }
        }
        return false
    }
}
