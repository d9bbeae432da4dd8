package app.speedometer.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* Composable lambda for the OK text button */
public abstract class LoadingContent {
    /**
     * One shared lambda, created at class load, around OkTextButton's content.
     */
    public static final ComposableLambdaImpl loadingContent = new ComposableLambdaImpl(-1447571926, false, OkTextButton.INSTANCE);
}
