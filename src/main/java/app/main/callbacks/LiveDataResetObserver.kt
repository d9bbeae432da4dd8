package app.main.callbacks

import androidx.lifecycle.Observer
import cz.melterel.etd.main.MainActivity

/**
 * Forwards each non-null value to the shared reset LiveData and clears it again.
 */
class LiveDataResetObserver(
    val activity: MainActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val type = value as Int? ?: return

        val resetEvent = activity.sharedViewModel.resetLiveData
        // Setting then clearing makes this a one-shot event: active observers see the type, later
        // subscribers see only null.
        resetEvent.value = type
        resetEvent.value = null
    }
}
