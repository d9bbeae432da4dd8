package cz.melterel.etd.common.sporeads;

import misc.BrakeCalcListener;

import androidx.lifecycle.ViewModel;

import lb.p0_2;
import lb.r_2;

/**
 * readStateView is the same object as readState, so both see every change.
 */
public final class SPOReadViewModel extends ViewModel {
    public final p0_2 readState = r_2.c(false);
    public final p0_2 readStateView = readState;

    public SPOReadViewModel(BrakeCalcListener listener) {
    }
}
