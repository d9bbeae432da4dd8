/*
 * Writes a search query string into the view model's bluetooth UI state. invoke casts its first
 * argument to String, passes it through create into a fresh instance, runs that instance's body at
 * once and returns Unit. The body swaps the state flow's value for a copy carrying the query.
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

/* Operation: Mutates bluetooth query via StateFlow.update */
public final class BluetoothQueryUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Held as Object and cast to String only in invokeSuspend; create itself accepts any value.
     */
    public Object query;

    public final BluetoothViewModel viewModel;

    public BluetoothQueryUpdate(BluetoothViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BluetoothQueryUpdate update = new BluetoothQueryUpdate(this.viewModel, continuation);
        update.query = obj;
        return update;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        BluetoothQueryUpdate update = (BluetoothQueryUpdate) create(str, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String query = (String) this.query;
        MutableStateFlow stateFlow = this.viewModel.uiState;
        Object value;
        // The loop re-reads and retries whenever another writer changed the state between the read
        // and compareAndSet, so the query never puts an older copy over a newer state.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, BluetoothUiState.copy((BluetoothUiState) value, null, null, false, false, query, 15)));
        return Unit.INSTANCE;
    }
}
