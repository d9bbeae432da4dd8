package Da;

/** The view-model factory entry point of the fragment component (Hilt's DefaultViewModelFactories.FragmentEntryPoint); memberless here. */
public interface b_2 {
}
