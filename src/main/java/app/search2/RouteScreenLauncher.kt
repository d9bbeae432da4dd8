/*
 * Holds the arguments of one search route call so the composition can rerun it as a restart
 * lambda: each invoke calls TimetableParser.searchRoute again with the same view models, flags and
 * actions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import renveza.RenveZaActions
import app.timetable.TimetableParser
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

/** Restarts the search route content with the captured view models and flags. */
class RouteScreenLauncher(
    val searchViewModel: SearchFragmentViewModel,
    val settingsViewModel: SettingsFragmentViewModel,
    val keepOpen: Boolean,
    val compact: Boolean,
    val actions: RenveZaActions,
    val spoViewModel: SPOTracksViewModel,
    val flags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed value is ignored; the stored flags decide what the callee sees.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Setting the lowest bit makes the rerun a forced one rather than a skippable one.
        val updated = updateChangedFlags(flags or 1)
        TimetableParser.searchRoute(searchViewModel, settingsViewModel, keepOpen, compact, actions, spoViewModel, composer, updated)
    }
}
