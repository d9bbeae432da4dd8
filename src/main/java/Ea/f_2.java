package Ea;

/** The retained-lifecycle entry point of the activity-retained component (Hilt's ActivityRetainedLifecycleEntryPoint); memberless here. */
public interface f_2 {
}
