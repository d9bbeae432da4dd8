package Da;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/** The view-model map entry point of the view-model component (Hilt's HiltViewModelFactory.ViewModelFactoriesEntryPoint). */
public interface f_2 extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
