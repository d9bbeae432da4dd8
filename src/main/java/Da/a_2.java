package Da;

/** The view-model factory entry point of the activity component (Hilt's DefaultViewModelFactories.ActivityEntryPoint); memberless here. */
public interface a_2 {
}
