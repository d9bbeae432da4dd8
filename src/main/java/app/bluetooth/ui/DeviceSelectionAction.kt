package app.bluetooth.ui

import androidx.compose.runtime.MutableState as j0_2

/**
 * Click actions used by the device selection screens.
 *
 * variant 0: marks loading, runs onDeviceSelected, clears the selected device and ends loading
 * variant 1: passes the current SPO list to acqTrack and marks it as sent
 */
class DeviceSelectionAction private constructor(
    val variant: Int,
    val stateDelegate: j0_2<Boolean>,
    val callback: Function<*>,
    val argument: Any
) : Function0<Unit> {

    /**
     * Variant 1: wasSendState becomes stateDelegate, acqTrack the callback, the list the argument.
     */
    constructor(
        wasSendState: j0_2<Boolean>,
        acqTrack: (List<Any?>) -> Unit,
        currentSPOList: List<Any?>
    ) : this(1, wasSendState, acqTrack, currentSPOList)

    constructor(
        onDeviceSelected: () -> Unit,
        isLoadingState: j0_2<Boolean>,
        selectedDeviceState: j0_2<Any?>
    ) : this(0, isLoadingState, onDeviceSelected, selectedDeviceState)

    override fun invoke() {
        when (variant) {
            0 -> {
                // variant 0: stateDelegate is the loading flag
                val onDeviceSelected = callback as Function0<Unit>
                val selectedDeviceState = argument as j0_2<Any?>

                // Loading is set before the callback and cleared last; if onDeviceSelected throws,
                // loading stays true and the selection is kept.
                stateDelegate.value = true
                onDeviceSelected.invoke()
                selectedDeviceState.value = null
                stateDelegate.value = false
            }
            else -> {
                // variant 1: stateDelegate is the "was sent" flag
                val acqTrack = callback as (List<Any?>) -> Unit
                val currentSPOList = argument as List<Any?>

                acqTrack(currentSPOList)
                // Marked as sent only after acqTrack returns.
                stateDelegate.value = true
            }
        }
    }
}
