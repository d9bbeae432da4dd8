/*
 * Holds three shared composable lambdas, each built around button content taken from a getter,
 * under fixed keys.
 */
package app.speedometer.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* Composable lambdas for the screen's buttons */
public abstract class ScreenStyles {
    public static final ComposableLambdaImpl primaryContent = new ComposableLambdaImpl(1557103022, false, OpenButtonContentKt.getOpenButtonContent());
    public static final ComposableLambdaImpl secondaryContent = new ComposableLambdaImpl(-1754784955, false, CloseButtonContentKt.getCloseButtonContent());
    public static final ComposableLambdaImpl tertiaryContent = new ComposableLambdaImpl(441131886, false, OpenWithoutTtpButtonContentKt.getOpenWithoutTtpButtonContent());

    static {
        // Created but not kept
        new ComposableLambdaImpl(-1893857524, false, NoButtonContentKt.getNoButtonContent());
        // Static initialisers run in textual order, so these two are built once at class
        // initialisation, after the three fields are set.
        new ComposableLambdaImpl(-965047179, false, YesButtonContentKt.getYesButtonContent());
    }
}
