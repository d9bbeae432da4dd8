/*
 * Composable lambda body with a single shared instance that shows a fixed heading text at 20 sp in
 * the textcolor resource colour. ComposableSingletons wraps it as hvNumberLabel.
 */
package app.search2;

import androidx.compose.runtime.Composer;
import app.compose.util.MaterialCallsKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import cz.melterel.etd.evmerio.test.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HvNumberLabel implements Function2 {
    public static final HvNumberLabel INSTANCE = new HvNumberLabel();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Nothing is drawn again when the flags show no change and the composer can skip.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long fontSize = TextUnitKt.getSp(20);
            MaterialCallsKt.text("Číslo HV", ColorResources_androidKt.colorResource(R.color.textcolor, composer, 0), fontSize, composer, 3078);
        }
        return Unit.INSTANCE;
    }
}
