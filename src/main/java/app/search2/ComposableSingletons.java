/*
 * Holds one process-wide composable lambda for each stateless label or icon body, so each is
 * created once and not on every recomposition.
 */
package app.search2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    /**
     * Each wrapper pairs a fixed key with the body's shared INSTANCE, with tracking off.
     */
    public static final ComposableLambda trainNumberLabel = ComposableLambdaKt.composableLambdaInstance(-221657831, false, TrainNumberLabel.INSTANCE);

    public static final ComposableLambda hvNumberLabel = ComposableLambdaKt.composableLambdaInstance(-1308525665, false, HvNumberLabel.INSTANCE);

    public static final ComposableLambda companyLabel = ComposableLambdaKt.composableLambdaInstance(-911465918, false, CompanyLabel.INSTANCE);

    public static final ComposableLambda calendarIcon = ComposableLambdaKt.composableLambdaInstance(-1597835771, false, CalendarIconDrawer.INSTANCE);
}
