package Ea;

/** The activity-builder entry point of the activity-retained component (Hilt's ActivityComponentBuilderEntryPoint); memberless here. */
public interface a_2 {
}
