package app.station

import androidx.lifecycle.t0_2
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment

/**
 * Starts spoCollectorCoroutine through t0_2.n, bound to this fragment.
 */
internal suspend fun XMLFragment.spoCollectorLauncher() {
    t0_2.n(this) { spoCollectorCoroutine() }
}
