/*
 * For each station item emitted by the view model's event flow, runs ConfirmTrainCoroutine with
 * this fragment; collectLatest cancels an unfinished handler once a newer item arrives.
 */
package app.station

import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import app.ui.station.StationItem
import kotlinx.coroutines.flow.collectLatest

internal suspend fun XMLFragment.modelCollectorCoroutine() {
    val sfVm: XmlFragmentViewModel = xmlViewModel
    sfVm.eventFlow.collectLatest {
        confirmTrainOperation(it)
    }
}

/** Asks "Opravdu chcete odjet dříve?" for the item's station (ConfirmTrainCoroutine's dialog). */
private fun XMLFragment.confirmTrainOperation(item: StationItem) {
    ConfirmTrainCoroutine(this, null).invoke(item, null)
}
