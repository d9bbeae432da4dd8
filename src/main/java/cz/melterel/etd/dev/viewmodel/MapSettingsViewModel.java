package cz.melterel.etd.dev.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Exposes no fields or methods; only the ViewModel base lifecycle applies.
 */
public final class MapSettingsViewModel extends ViewModel {
    public MapSettingsViewModel() {
        // The setting holders are created with their defaults but not kept.
        new MutableLiveData<>(100f);
        new MutableLiveData<>(false);
        new MutableLiveData<>(false);
        new MutableLiveData<>(false);
        new MutableLiveData<>(true);
        new MutableLiveData<>(true);
        new MutableLiveData<>(14.0);
    }
}
