package app.station

import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends while collecting; collectLatest cancels an unfinished refresh when a newer change
 * arrives.
 */
internal suspend fun XMLFragment.flowCollectorLauncher() {
    mainViewModel.dataSource.refreshChangeFlow.collectLatest {
        refreshCoroutine(it)
    }
}

/** Opens the train dialog on a refresh change (RefreshCoroutine's body). */
private fun XMLFragment.refreshCoroutine(change: Any?) {
    RefreshCoroutine(this, null).invoke(change, null)
}
