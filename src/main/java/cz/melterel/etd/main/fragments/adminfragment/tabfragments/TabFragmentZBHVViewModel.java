package cz.melterel.etd.main.fragments.adminfragment.tabfragments;

import androidx.lifecycle.ViewModel;

import cz.melterel.etd.model.network.NetworkResult;

import lb.r_2;

/**
 * Declares no fields; the constructor's two calls are its only behaviour.
 */
public final class TabFragmentZBHVViewModel extends ViewModel {

    public TabFragmentZBHVViewModel() {
        r_2.c("");
        r_2.c(new NetworkResult.Loading<>(false));
    }

}
