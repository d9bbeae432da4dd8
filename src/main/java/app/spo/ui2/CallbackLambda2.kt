package app.spo.ui2

import app.bluetooth2.BluetoothController

/** Result callbacks; [kind] 1: a Bluetooth discovery ended (app.spo.ui.ScreenLambda kind 2): the controller's flag follows. */
class CallbackLambda2(private val kind: Int, private val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (captured as BluetoothController).discoveryActive.postValue(false)
        return Unit
    }
}
