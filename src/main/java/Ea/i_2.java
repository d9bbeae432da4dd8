package Ea;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** A component-builder entry point of the activity component (Hilt's FragmentComponentBuilderEntryPoint). */
public interface i_2 extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
}
