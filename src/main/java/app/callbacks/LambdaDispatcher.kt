package app.callbacks

import app.renveza.ui.PaIdentOpenClickListener
import cz.melterel.etd.launch.pictureactivity.PictureActivity
import cz.melterel.etd.main.viewmodel.MainActivityViewModel

/**
 * A callback taking one value; kind picks what it does with owner.
 */
class LambdaDispatcher(val kind: Int, val owner: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // MainActivityViewModel: the volume level (percent) changed.
            2 -> (owner as MainActivityViewModel).driverIdState.intValue = value as Int
            // PictureActivity's isReady: once ready, goes on to MainActivity as the helper button does.
            11 -> if (value == true) {
                val activity = owner as PictureActivity
                PaIdentOpenClickListener(4, activity).onClick(activity.binding.helper)
            }
        }
    }
}
