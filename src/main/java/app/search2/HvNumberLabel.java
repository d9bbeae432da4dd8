package app.search2;

import T.b5_2;

import cz.melterel.etd.evmerio.test.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HvNumberLabel implements Function2 {
    public static final HvNumberLabel INSTANCE = new HvNumberLabel();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V.t_2 composer = (V.t_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
            composer.V();
        } else {
            long fontSize = Za.a_2.L(20);
            // Styled like TrainNumberLabel, with the same size and textcolor resource; only the
            // text differs.
            b5_2.b("Číslo HV", null, Jb.l_2.Y(R.color.textcolor, composer), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
        }
        return Unit.INSTANCE;
    }
}
