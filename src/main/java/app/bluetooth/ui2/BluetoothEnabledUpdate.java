/*
 * Sets the enabled flag of the view model's bluetooth UI state to a given Boolean. create stores
 * the value in a fresh instance, invoke runs that instance's body at once and returns Unit, and
 * the body replaces the state flow's value with a copy carrying the flag.
 */
package app.bluetooth.ui2;

import kotlin.ResultKt;

import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

/* Operation: Mutates bluetooth enabled state via StateFlow.update */
public final class BluetoothEnabledUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;

    public final BluetoothViewModel viewModel;

    public BluetoothEnabledUpdate(BluetoothViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Boolean bool = (Boolean) obj;
        BluetoothEnabledUpdate update = new BluetoothEnabledUpdate(this.viewModel, continuation);
        update.enabled = bool.booleanValue();
        return update;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        // The work runs on the instance returned by create, not on this one, so each call uses its
        // own enabled value.
        BluetoothEnabledUpdate update = (BluetoothEnabledUpdate) create(bool, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        MutableStateFlow stateFlow = this.viewModel.uiState;
        Object value;
        // Read, copy and compareAndSet repeat until no other writer changed the value between the
        // read and the set, so a concurrent update to other fields of the state is not lost.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, BluetoothUiState.copy((BluetoothUiState) value, null, null, enabled, false, null, 27)));
        return Unit.INSTANCE;
    }
}
