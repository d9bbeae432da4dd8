package Da;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** The view-model factory entry point of the activity component (Hilt's DefaultViewModelFactories.ActivityEntryPoint). */
public interface a_2 extends DefaultViewModelFactories.ActivityEntryPoint {
}
