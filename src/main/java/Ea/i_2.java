package Ea;

/** A component-builder entry point of the activity component (Hilt's FragmentComponentBuilderEntryPoint); memberless here. */
public interface i_2 {
}
