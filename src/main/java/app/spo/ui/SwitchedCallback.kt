package app.spo.ui

import E.I_2
import android.content.Context
import androidx.navigation.NavController
import app.actions.ScreenActions
import selnevo.ClickCallbacks
import app.norravex.nav.ScreenCObject
import app.spo.io.AppStorage
import app.spo.items.SpoItemsActions
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.norravex.NorraVexActivity
import cz.melterel.etd.zob.ui.ZobActivity
import kotlinx.coroutines.flow.MutableStateFlow
import xb.O_2
import xb.n0_2
import xb.o0_2

/**
 * Runs one no-argument callback chosen by branch. target must have the type that branch casts to,
 * or a ClassCastException is thrown.
 */
class SwitchedCallback(
    val branch: Int,
    val target: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Branches 2, 8, 9 and the fallback return a value; the rest return Unit.
        return when (branch) {
            0 -> {
                val fragment = target as SpoFragment
                fragment.p(false, false)
                Unit
            }
            1 -> {
                val spoItemsActions = target as SpoItemsActions
                spoItemsActions.onClick.invoke()
                Unit
            }
            2 -> {
                val context = target as Context
                AppStorage(context)
            }
            3 -> {
                val actions = target as ScreenActions
                actions.onAction.invoke()
                Unit
            }
            4 -> {
                (target as SettingsFragmentViewModel).actionRequested.value = true
                Unit
            }
            5 -> {
                val activity = target as NorraVexActivity
                // The value is replaced rather than changed in place, which is what StateFlow
                // collectors observe. A new value equal to the old one emits nothing.
                val items = activity.viewModel.uiState.items as MutableStateFlow<Any?>
                items.value = Ka.m_2.D0(items.value as Iterable<*>)
                Unit
            }
            6 -> {
                val navController = target as NavController
                navController.navigate(ScreenCObject)
                Unit
            }
            7 -> {
                val callbacks = target as ClickCallbacks
                callbacks.onClick.invoke()
                Unit
            }
            8 -> {
                ((target as List<*>)[0] as O_2).b()
            }
            9 -> {
                val serializer = (target as o0_2).b
                // When b is null, n0_2.b is returned instead.
                serializer?.childSerializers() ?: n0_2.b
            }
            10 -> {
                ZobActivity.acknowledgeAndExit(target as ZobActivity
                )
                Unit
            }
            else -> {
                val listState = target as I_2
                listState.d()
            }
        }
    }
}
