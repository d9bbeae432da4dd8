/*
 * Passes each map from the SPO view model's cancelled flow to statusRedrawCoroutine, dropping an
 * unfinished redraw when a newer map arrives.
 */
package app.station

import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun XMLFragment.spoCollectorCoroutine() {
    spoViewModel.spoCancelled.cancelledFlow.collectLatest { result ->
        statusRedrawCoroutine(result)
    }
}
