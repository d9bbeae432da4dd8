/*
 * Composable lambda body, shared through one INSTANCE, that draws the filled Material search icon
 * with the content description "Calendar Icon". ComposableSingletons wraps it as calendarIcon.
 */
package app.search2;

import androidx.compose.runtime.Composer;
import app.compose.util.MaterialCallsKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CalendarIconDrawer implements Function2 {
    public static final CalendarIconDrawer INSTANCE = new CalendarIconDrawer();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips redrawing when the changed flags masked with 11 equal 2 and the composer allows
        // skipping, so the previous icon stays.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MaterialCallsKt.icon(SearchKt.getSearch(Icons.Filled.INSTANCE), "Calendar Icon", composer, 48);
        }
        return Unit.INSTANCE;
    }
}
