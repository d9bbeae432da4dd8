package app.search2;

import T.b5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompanyLabel implements Function2 {
    public static final CompanyLabel INSTANCE = new CompanyLabel();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V.t_2 composer = (V.t_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
            composer.V();
        } else {
            // Passes 0L for color and size where the number labels pass the textcolor resource and
            // size 20.
            b5_2.b("Společnost", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
