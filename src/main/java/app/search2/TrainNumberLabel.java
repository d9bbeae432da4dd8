/*
 * Composable lambda body, shared through INSTANCE, that draws a fixed heading in the textcolor
 * resource colour at 20 sp. ComposableSingletons wraps it as trainNumberLabel.
 */
package app.search2;

import androidx.compose.runtime.Composer;
import app.compose.util.MaterialCallsKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import cz.melterel.etd.evmerio.test.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrainNumberLabel implements Function2 {
    public static final TrainNumberLabel INSTANCE = new TrainNumberLabel();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips drawing when the masked flags equal 2 and the composer is skipping, so the last
        // text stays.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long fontSize = TextUnitKt.getSp(20);
            MaterialCallsKt.text("Číslo vlaku", ColorResources_androidKt.colorResource(R.color.textcolor, composer, 0), fontSize, composer, 3078);
        }
        return Unit.INSTANCE;
    }
}
