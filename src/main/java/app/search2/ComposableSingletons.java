package app.search2;

/**
 * Each holder wraps one stateless singleton, so every composition reuses the same instance; every
 * key is distinct.
 */
public abstract class ComposableSingletons {

    public static final d0.e_2 trainNumberLabel = new d0.e_2(-221657831, false, TrainNumberLabel.INSTANCE);

    public static final d0.e_2 hvNumberLabel = new d0.e_2(-1308525665, false, HvNumberLabel.INSTANCE);

    public static final d0.e_2 companyLabel = new d0.e_2(-911465918, false, CompanyLabel.INSTANCE);

    public static final d0.e_2 calendarIcon = new d0.e_2(-1597835771, false, CalendarIconDrawer.INSTANCE);
}
