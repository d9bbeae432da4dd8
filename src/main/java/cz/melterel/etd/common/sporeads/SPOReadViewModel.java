package cz.melterel.etd.common.sporeads;

import misc.BrakeCalcListener;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * readStateView is the same object as readState, so both see every change.
 */
public final class SPOReadViewModel extends ViewModel {
    public final MutableStateFlow<Boolean> readState = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<Boolean> readStateView = readState;
    /** The same state under the name the SPO dialog (SpoLambdaHost case 0) collects it by. */
    public final MutableStateFlow<Boolean> readFlow = readState;

    public SPOReadViewModel(BrakeCalcListener listener) {
    }
}
