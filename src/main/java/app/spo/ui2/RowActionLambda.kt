/*
 * Handles single-argument callbacks for a lazy list, connectivity changes, a checkbox and a
 * refresh button, with kind choosing the action and captureA and captureB holding the values it
 * needs. Every branch returns Unit.
 */
package app.spo.ui2

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.filedownload.ConnectivityMode
import app.filedownload.SettingsState
import app.search.SearchFragment as FileDownloadFragment
import app.refresh.DefaultRefreshType
import app.refresh.SpoRefreshType
import app.spo.ui2.ButtonContent as FavouriteItemLambda
import app.spo.ui2.DeselectButtonContent as DeselectAllItemLambda
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

/** Single-argument callbacks; [kind] selects the action, the captures hold its values. */
class RowActionLambda(
    val captureA: Any?,
    val kind: Int,
    val captureB: Any?,
) : (Any?) -> Any? {

    /**
     * Builds kind 3, so invoking it ignores its argument and calls onFabClick with
     * DefaultRefreshType.
     */
    constructor(onFabClick: (SpoRefreshType) -> Unit) : this(onFabClick, 3, DefaultRefreshType)

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as LazyListScope
            val onSelectFavourite = captureA as () -> Unit
            val onDeselectAll = captureB as () -> Unit
            // Adds two lazy-list items in this order, the FavouriteItemLambda item first and the
            // DeselectAllItemLambda item second, each wrapping its captured callback.
            scope.item { composableLambdaInstance(-1475710642, true, FavouriteItemLambda(0, onSelectFavourite)).invoke(this, currentComposer, 0) }
            scope.item { composableLambdaInstance(188095735, true, DeselectAllItemLambda(0, onDeselectAll)).invoke(this, currentComposer, 0) }
            Unit
        }
        1 -> {
            val connectivityMode = p1 as ConnectivityMode
            val fragment = captureA as FileDownloadFragment
            val settings = captureB as SettingsState
            // Online always hides the banner; any other mode shows it only when the settings hold
            // an error, and otherwise leaves its visibility as it was.
            if (connectivityMode == ConnectivityMode.ONLINE) {
                fragment.binding.offlineBanner.visibility = View.GONE
            } else {
                val error = settings.error.value
                if (error != null) {
                    fragment.binding.offlineBanner.visibility = View.VISIBLE
                }
            }
            Unit
        }
        2 -> {
            val checked = p1 as Boolean
            val checkboxChecked = captureB as MutableState<Boolean>
            // The checkbox state is updated even when the view model is null; only the
            // setPressureCheck call is skipped then.
            checkboxChecked.value = checked
            val pressureViewModel = captureA as SettingsFragmentViewModel?
            pressureViewModel?.setPressureCheck(checked)
            Unit
        }
        else -> {
            val onFabClick = captureA as (SpoRefreshType) -> Unit
            onFabClick(captureB as SpoRefreshType)
            Unit
        }
    }
}
