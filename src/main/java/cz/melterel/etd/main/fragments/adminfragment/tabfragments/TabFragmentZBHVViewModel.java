/*
 * A ViewModel that exposes no state. Its constructor creates a string flow and a
 * NetworkResult.Loading flow, but keeps neither in a field.
 */
package cz.melterel.etd.main.fragments.adminfragment.tabfragments;

import androidx.lifecycle.ViewModel;

import cz.melterel.etd.model.network.NetworkResult;

import kotlinx.coroutines.flow.StateFlowKt;

public final class TabFragmentZBHVViewModel extends ViewModel {

    public TabFragmentZBHVViewModel() {
        StateFlowKt.MutableStateFlow("");
        StateFlowKt.MutableStateFlow(new NetworkResult.Loading<>(false));
    }

}
