/*
 * Wraps a device and a callback as a no-argument function, so a click handler can later pass that
 * device to the callback.
 */
package app.bluetooth.ui2;

import android.bluetooth.BluetoothDevice;

import app.search.ViewEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Click action that passes the device to the callback */
public final class DeviceClickAction implements Function0 {

    public final Function1 onDeviceSelected;
    public final BluetoothDevice device;

    public DeviceClickAction(ViewEventHandler onDeviceSelected, BluetoothDevice device) {
        this.onDeviceSelected = onDeviceSelected;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        // Whatever the callback returns is dropped; the action always returns Unit.
        this.onDeviceSelected.invoke(this.device);
        return Unit.INSTANCE;
    }
}
