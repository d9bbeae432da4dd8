package mainscreen

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import cz.melterel.etd.main.MainActivity

/** Hilt's hook when the activity gets its context: the activity component is created then. */
class ContextListener(val activity: MainActivity, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.generatedComponent()
    }
}
