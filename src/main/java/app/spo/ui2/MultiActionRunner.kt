@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui2

import androidx.compose.foundation.lazy.LazyListState
import app.bluetooth.ui2.BluetoothFragment
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import androidx.fragment.app.DialogFragment as AppDialogFragment
import fab.FabPressed
import kotlinx.coroutines.flow.update
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.compactArray
import kotlin.reflect.KType

// Runs one of several no-argument actions, chosen by kind
@OptIn(InternalSerializationApi::class)
class MultiActionRunner(
    val kind: Int,
    val target: Any?
) : () -> Any? {
    /**
     * Plain actions return Unit; kinds 1, 6, 7 and the default return a value.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as SPOTracksViewModel).bind()
                return Unit
            }
            1 -> {
                return (target as Array<*>).iterator()
            }
            2 -> {
                (target as SettingsFragmentViewModel).visualSetting.postValue(false)
                return Unit
            }
            3 -> {
                // Disconnects the device and clears the connection flags of the UI state
                val fragment = target as BluetoothFragment
                val vm = fragment.viewModel
                vm.connectionJob?.cancel(null)
                val controller = vm.bluetoothController
                controller.closeSocket()
                vm.deviceConnector.disconnect()
                // Both flags change in one update, so collectors never see only one of them
                // cleared.
                vm.uiState.update {
                    it.copy(isConnecting = false, isConnected = false)
                }
                controller.stopDiscovery()
                controller.connection?.cancel()
                // Dropping the reference after cancel keeps the cancelled connection from being
                // used again.
                controller.connection = null
                return Unit
            }
            4 -> {
                (target as AppDialogFragment).dismiss()
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val onFabClick = target as (Any?) -> Unit
                onFabClick(FabPressed)
                return Unit
            }
            6 -> {
                // Throws if the list is empty; only the first type's classifier is returned.
                return ((target as List<*>)[0] as KType).classifier
            }
            7 -> {
                // generatedSerializer is private (the backend cannot reach it); this internal lazy holds
                // the same: its serializer's type parameters' descriptors (none without a serializer).
                return (target as PluginGeneratedSerialDescriptor).typeParameterDescriptors
            }
            8 -> {
                (target as SPOXMLDetailActivity).finish()
                return Unit
            }
            else -> {
                // True when the last item is fully visible at the end of the list
                val layoutInfo = (target as LazyListState).layoutInfo
                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
                var atEnd = false
                // With no visible items, including an empty list, the result is false.
                if (lastVisible != null) {
                    val lastIndex = layoutInfo.totalItemsCount - 1
                    // E.g. 20 items, last visible index 19 at offset 900 with size 100, viewport
                    // end 1000: true; a partly cut-off last item gives false.
                    if (lastVisible.index == lastIndex && lastVisible.offset + lastVisible.size <= layoutInfo.viewportEndOffset) {
                        atEnd = true
                    }
                }
                return atEnd
            }
        }
    }
}
