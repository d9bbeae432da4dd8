package Da;

/** The view-model map entry point of the view-model component (Hilt's HiltViewModelFactory.ViewModelFactoriesEntryPoint); memberless here. */
public interface f_2 {
}
