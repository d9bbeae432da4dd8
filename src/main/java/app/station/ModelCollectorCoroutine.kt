package app.station

import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished confirmation when a newer event arrives.
 */
internal suspend fun XMLFragment.modelCollectorCoroutine() {
    val sfVm: XmlFragmentViewModel = xmlViewModel
    sfVm.eventFlow.collectLatest {
        it.confirmTrainOperation()
    }
}
