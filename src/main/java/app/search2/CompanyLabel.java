/*
 * Composable lambda body with a single shared instance that shows a fixed text label.
 * ComposableSingletons wraps it as companyLabel.
 */
package app.search2;

import androidx.compose.runtime.Composer;
import app.compose.util.MaterialCallsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompanyLabel implements Function2 {
    public static final CompanyLabel INSTANCE = new CompanyLabel();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the group when nothing changed and skipping is allowed.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MaterialCallsKt.text("Společnost", composer, 6);
        }
        return Unit.INSTANCE;
    }
}
