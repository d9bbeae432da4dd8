package app.search2;

import T.A1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CalendarIconDrawer implements Function2 {
    public static final CalendarIconDrawer INSTANCE = new CalendarIconDrawer();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V.t_2 composer = (V.t_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
            composer.V();
        } else {
            // Draws the Bb.c_2.a0 image with "Calendar Icon" as its description; the other
            // arguments stay unset.
            A1.b(Bb.c_2.a0(), "Calendar Icon", null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
