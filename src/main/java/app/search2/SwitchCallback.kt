@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.callbacks.DeleteTarget
import app.transport.BackendRegistry
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.model.database.tables.HvHistoryEntity
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Shared callback; variant selects which action runs on invoke
class SwitchCallback(private val primary: Any, private val variant: Int, private val secondary: Any) : () -> Any? {
    /**
     * Variants 0 to 3 return Unit, and any other variant returns a newly built enum descriptor.
     */
    override fun invoke(): Any? {
        val u = Unit
        when (variant) {
            0 -> {
                (primary as (String) -> Unit).invoke((secondary as HvHistoryEntity).number)
                return u
            }

            1 -> {
                val viewModel = primary as SettingsFragmentViewModel
                // The reset is launched, not awaited, so the confirm callback below can run before
                // the reset completes.
                viewModel.viewModelScope.launch { viewModel.resetSettings() }
                ((secondary as BackendRegistry).onConfirm as () -> Unit).invoke()
            }

            2 -> {
                val settingsViewModel = primary as SettingsFragmentViewModel
                settingsViewModel.repository.fileManager.deleteFiles(DeleteTarget.DATA)
                (secondary as MutableState<Boolean>).value = false
            }

            3 -> {
                (primary as () -> Unit).invoke()
                (secondary as MutableState<Boolean>).value = false
                return u
            }

            else -> {
                val serializer = primary as EnumSerializer<*>
                // EnumSerializer.values is private (the backend cannot reach it); its descriptor holds the same names in order.
                val values = List(serializer.descriptor.elementsCount) { serializer.descriptor.getElementName(it) }
                // Sized to the enum's value count, e.g. three values give a descriptor of size 3
                // with three elements added in the same order.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(secondary as String, values.size)
                for (value in values) {
                    descriptor.addElement(value, false)
                }
                return descriptor
            }
        }
        return u
    }
}
