package app.speedometer.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* Composable lambda for the OK button */
public abstract class EmptyListContent {
    /**
     * Built once when the class loads, and reused by every caller.
     */
    public static final ComposableLambdaImpl emptyListContent = new ComposableLambdaImpl(908848057, false, OkButton.INSTANCE);
}
