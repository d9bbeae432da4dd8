/*
 * Runs one of several unrelated no-argument actions, chosen by branch, on target. Target is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException. Branches 0 to
 * 2, 4 and 5 return Unit after a side effect, and 3 returns a new SettingsPreferences. Every other
 * number returns the list's first visible index. The coroutine branches return before their
 * coroutines finish.
 */
package app.spo.ui

import androidx.compose.foundation.lazy.LazyListState as I_2
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bluetooth.ui.GpsMainScreenCoroutine
import app.main.compose.LogoutCoroutine
import app.spo.download.DeleteAcqCoroutine
import app.prefs.SettingsPreferences
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.main_compose.MainComposeActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SwitchedAction(
    val branch: Int,
    val target: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val result = Unit
        val receiver = target
        return when (branch) {
            0 -> {
                val fragment = receiver as SpoFragment
                fragment.requireActivity().finish()
                result
            }
            1 -> {
                Log.d("detectDragGestures", "onDragCancel:")
                (receiver as MutableFloatState).floatValue = 0.0F
                result
            }
            2 -> {
                val model = receiver as SPOTracksViewModel
                // Deletion runs in the view model's scope, so it is cancelled when the view model
                // is cleared.
                model.viewModelScope.launch { model.DeleteAcqCoroutine() }
                result
            }
            3 -> {
                val context = receiver as Context
                SettingsPreferences(context)
            }
            4 -> {
                val activity = receiver as MainComposeActivity

                // MainComposeCoroutine: the activity's coroutine in app.main.compose, LogoutCoroutine.
                activity.lifecycleScope.launch { LogoutCoroutine(activity).run() }
                result
            }
            5 -> {
                val model = receiver as GPSMainScreenViewModel
                // active is set before the IO coroutine starts, and updateState runs right after
                // launch without waiting for it.
                model.active = true
                model.viewModelScope.launch(Dispatchers.IO, block = GpsMainScreenCoroutine(
                    model
                )

                )
                model.updateState()
                result
            }
            else -> {
                // Every branch number other than 0 to 5 lands here, including negatives.
                val listState = receiver as I_2
                // E.I_2 = LazyListState (E = compose.foundation.lazy); d() = firstVisibleItemIndex.
                listState.firstVisibleItemIndex
            }
        }
    }
}
