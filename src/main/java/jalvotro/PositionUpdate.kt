package jalvotro

import androidx.lifecycle.asFlow
import app.viewmodel2.DialogStateCollector

/** Scrolls the reversed side panel to the row nearest each ride step (DialogStateCollector kind 1). */
suspend fun positionUpdateCoroutine(fragment: JalvoTroReverseFragment) {
    fragment.jalvoTroViewModel.trackState.rideDataState.asFlow().collect(DialogStateCollector(1, fragment))
}
