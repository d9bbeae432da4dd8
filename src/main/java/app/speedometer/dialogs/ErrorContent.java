package app.speedometer.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* Composable lambda for the cancel button */
public abstract class ErrorContent {
    /**
     * Single shared instance built at class load, around CancelButton's content.
     */
    public static final ComposableLambdaImpl errorContent = new ComposableLambdaImpl(572982857, false, CancelButton.INSTANCE);
}
