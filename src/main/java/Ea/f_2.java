package Ea;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/** The retained-lifecycle entry point of the activity-retained component (Hilt's ActivityRetainedLifecycleEntryPoint). */
public interface f_2 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
}
