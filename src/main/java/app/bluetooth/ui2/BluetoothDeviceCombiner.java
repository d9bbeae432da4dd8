/*
 * Builds a new BluetoothUiState from a device list, a paired-device list and a current state, as a
 * four-argument suspend function whose last argument is the continuation. invoke copies the first
 * three arguments into a fresh instance and runs its body at once, so nothing suspends and the
 * copied state is the return value.
 */
package app.bluetooth.ui2;

import kotlin.ResultKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

/* Operation: Copies state combining devices and pairedDevices (flow combine lambda) */
public final class BluetoothDeviceCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public List devices;
    public List pairedDevices;
    public BluetoothUiState state;

    public BluetoothDeviceCombiner(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        List list2 = (List) obj2;
        BluetoothUiState state2 = (BluetoothUiState) obj3;
        Continuation continuation = (Continuation) obj4;
        // A fresh instance per call means its fields hold only this call's arguments, so calls
        // that overlap don't overwrite each other's lists.
        BluetoothDeviceCombiner combiner = new BluetoothDeviceCombiner(4, continuation);
        combiner.devices = (List) list;
        combiner.pairedDevices = (List) list2;
        combiner.state = state2;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List devices2 = (List) this.devices;
        List paired = (List) this.pairedDevices;
        return BluetoothUiState.copy(this.state, devices2, paired, false, false, null, 28);
    }
}
