/*
 * Suspends while collecting the SPO tracks repository's unauthorized-events flow, handing each
 * event to an UnauthorizedEventCollector bound to the unauthorized state that MainComposeContent
 * reads.
 */
package app.main.compose

import cz.melterel.etd.main_compose.MainComposeActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import androidx.compose.runtime.MutableState as j0_2

suspend fun UnauthorizedEventsCollector(
    activity: MainComposeActivity,
    unauthorized: j0_2<Boolean>,
) {
    (activity.spoTracksViewModelLazy.value as SPOTracksViewModel).repository.eventsUnauthorized
        .collect(UnauthorizedEventCollector(0, unauthorized))
}
