/*
 * Observer for the timetable fragment, where kind picks the handler. Kind 0 swaps the start/stop
 * image according to a Boolean. Any other kind forwards a non-null Delay into the main view
 * model's delay data, but only during NORMAL_XML activity.
 */
package app.station

import androidx.core.content.ContextCompat as DrawableLoader
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import cz.melterel.etd.xmlttp.model.Delay
import app.railway.ActivityType

/** LiveData observers for [XMLFragment]. `kind` selects which observer body runs. */
class StatusObserver(
    private val kind: Int,
    private val fragment: XMLFragment,
) : Function1<Any?, Unit> {

    override fun invoke(flag: Any?) {
        when (kind) {
            0 -> {
                val start = flag as Boolean?
                val context = fragment.requireContext()
                // The value must be non-null. True shows the start icon and false shows the stop
                // icon.
                val icon = if (start!!) {
                    DrawableLoader.getDrawable(context, R.drawable.ic_start)
                } else {
                    DrawableLoader.getDrawable(context, R.drawable.ic_stop)
                }
                fragment.binding.startStopImage.setImageDrawable(icon)
            }

            else -> {
                val delay = flag as Delay?
                if (delay != null && fragment.mainViewModel.activityType == ActivityType.NORMAL_XML) {
                    val memory = fragment.mainViewModel.stateHolder
                    memory.delayData.value = delay
                }
            }
        }
    }
}
