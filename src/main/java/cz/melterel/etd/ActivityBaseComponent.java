package cz.melterel.etd;

/**
 * Abstract and memberless. It gathers the interfaces ServiceComponent takes on by extending it.
 */
public abstract class ActivityBaseComponent implements Aa.a_2 , Ea.a_2 , Ea.f_2 , Ga.a_2 {}
