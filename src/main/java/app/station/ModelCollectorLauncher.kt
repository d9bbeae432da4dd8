package app.station

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment

/**
 * Runs modelCollectorCoroutine while this fragment is started.
 */
internal suspend fun XMLFragment.modelCollectorLauncher() {
    repeatOnLifecycle(Lifecycle.State.STARTED) { modelCollectorCoroutine() }
}
