package Da;

/** The view-model keys entry point of the activity component (Hilt's HiltViewModelFactory.ActivityCreatorEntryPoint); memberless here. */
public interface h_2 {
}
