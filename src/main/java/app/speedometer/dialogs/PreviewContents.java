/*
 * Holds two shared composable lambdas, one wrapping ConfirmButton and one wrapping CloseButton,
 * each under its own fixed key.
 */
package app.speedometer.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* Composable lambdas for the confirm and close buttons */
public abstract class PreviewContents {
    public static final ComposableLambdaImpl toolbarContent = new ComposableLambdaImpl(1981122670, false, ConfirmButton.INSTANCE);
    public static final ComposableLambdaImpl footerContent = new ComposableLambdaImpl(-1646462736, false, CloseButton.INSTANCE);
}
