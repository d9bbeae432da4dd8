package app.station

import androidx.lifecycle.t0_2
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment

/**
 * Starts modelCollectorCoroutine through t0_2.n, bound to this fragment.
 */
internal suspend fun XMLFragment.modelCollectorLauncher() {
    t0_2.n(this) { modelCollectorCoroutine() }
}
