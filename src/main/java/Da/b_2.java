package Da;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** The view-model factory entry point of the fragment component (Hilt's DefaultViewModelFactories.FragmentEntryPoint). */
public interface b_2 extends DefaultViewModelFactories.FragmentEntryPoint {
}
