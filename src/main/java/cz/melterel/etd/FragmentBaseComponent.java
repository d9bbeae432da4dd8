package cz.melterel.etd;

/**
 * Abstract and memberless. It gathers the interfaces ViewModelFactoryImpl takes on by extending
 * it.
 */
public abstract class FragmentBaseComponent implements Da.f_2 , Ga.a_2 {}
