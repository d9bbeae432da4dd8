package app.search2;

import T.b5_2;

import cz.melterel.etd.evmerio.test.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrainNumberLabel implements Function2 {
    public static final TrainNumberLabel INSTANCE = new TrainNumberLabel();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V.t_2 composer = (V.t_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
            composer.V();
        } else {
            // Size 20 goes through Za.a_2.L, the same as in HvNumberLabel, so both number labels
            // match.
            long fontSize = Za.a_2.L(20);
            // Only the text, color and size are set; the remaining arguments are null or zero.
            b5_2.b("Číslo vlaku", null, Jb.l_2.Y(R.color.textcolor, composer), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
        }
        return Unit.INSTANCE;
    }
}
