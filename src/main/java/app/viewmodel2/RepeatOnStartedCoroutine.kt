package app.viewmodel2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16

/**
 * The collection runs only while the activity is started (repeatOnLifecycle).
 */
suspend fun repeatOnStartedCollect(activity: XmlTTPActivityA16) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectModelFlow(activity)
    }
}
