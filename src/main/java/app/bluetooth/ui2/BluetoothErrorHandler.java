/*
 * Closes the view model's bluetooth controller connection and then resets two flags of its UI
 * state. It is a three-argument suspend function whose second argument is a Throwable and whose
 * third is the continuation. invoke builds a fresh instance, runs its body at once and returns
 * Unit, and the throwable's value does not change what the body does.
 */
package app.bluetooth.ui2;

import kotlin.ResultKt;

import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

/* Operation: Catches flow errors, closes the controller connection and resets both state flags */
public final class BluetoothErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final BluetoothViewModel viewModel;

    public BluetoothErrorHandler(BluetoothViewModel viewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        BluetoothErrorHandler handler = new BluetoothErrorHandler(this.viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BluetoothViewModel viewModel = this.viewModel;
        // The connection is closed before the state changes, so observers see the reset only after
        // the close call has returned.
        viewModel.bluetoothController.closeConnection();
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = viewModel.uiState;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, BluetoothUiState.copy((BluetoothUiState) value, null, null, false, false, null, 19)));
        return Unit.INSTANCE;
    }
}
