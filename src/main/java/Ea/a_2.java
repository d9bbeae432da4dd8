package Ea;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/** The activity-builder entry point of the activity-retained component (Hilt's ActivityComponentBuilderEntryPoint). */
public interface a_2 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
