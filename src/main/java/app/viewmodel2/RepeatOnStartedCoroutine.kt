package app.viewmodel2

import androidx.lifecycle.t0_2
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16

/**
 * The collection runs only as the block handed to t0_2.n.
 */
suspend fun repeatOnStartedCollect(activity: XmlTTPActivityA16) {
    t0_2.n(activity) {
        collectModelFlow(activity)
    }
}
