package Da;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

/** The view-model keys entry point of the activity component (Hilt's HiltViewModelFactory.ActivityCreatorEntryPoint). */
public interface h_2 extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
}
