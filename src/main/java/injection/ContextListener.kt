package injection

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import cz.melterel.etd.main_compose.MainComposeActivity

/**
 * MainComposeActivity's injection hook (kind 2), run when the activity gets its context: it marks
 * the activity injected once; the activity has no injected fields, its view models come from the
 * view-model factory.
 */
class ContextListener(private val activity: MainComposeActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
        }
    }
}
