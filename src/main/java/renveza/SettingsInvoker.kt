/*
 * Renders either vehicle suggestions (kind 0) or a log file list (any other kind) from three
 * untyped values. Invoke casts first, second and third to the chosen branch's types. The changed
 * argument is ignored. The stored flags, with bit 0 set, go through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renveza

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import android.content.Context
import app.transport.BackendRegistry
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import helpers.LayoutHelpers
import app.search2.TrainSelectionHandler
import app.filedownload.Train2
import trainui.TrainComposables

class SettingsInvoker(
    @JvmField val first: Any,
    @JvmField val second: Any?,
    @JvmField val third: Any,
    @JvmField val flags: Int,
    @JvmField val kind: Int,
) : (t_2, Int) -> Unit {
    override fun invoke(composer: t_2, changed: Int) {
        when (kind) {
            0 -> {
                // The second value is the currently selected Train2 and may be null.
                val trains = first as List<Train2>
                val onTrainSelect = third as TrainSelectionHandler
                TrainComposables.VehicleSuggestions(
                    trains,
                    second as Train2?,
                    onTrainSelect,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            else -> {
                // In this branch, second must be a non-null BackendRegistry and third a Context.
                LayoutHelpers.LogFilesList(
                    first as SettingsFragmentViewModel,
                    second as BackendRegistry,
                    third as Context,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
