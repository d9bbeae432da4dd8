package app.station

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment

/**
 * Runs spoCollectorCoroutine while this fragment is started.
 */
internal suspend fun XMLFragment.spoCollectorLauncher() {
    repeatOnLifecycle(Lifecycle.State.STARTED) { spoCollectorCoroutine() }
}
