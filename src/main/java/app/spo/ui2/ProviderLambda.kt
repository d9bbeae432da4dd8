package app.spo.ui2

import android.content.Context
import app.bluetooth.BluetoothState

/** Supplies a screen's state on first use. Kind 2: the Bluetooth state of the owning activity. */
class ProviderLambda(private val kind: Int, private val owner: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> BluetoothState(owner as Context)
        else -> throw IllegalArgumentException("No state for kind $kind")
    }
}
