package app.spo.ui;

import runtime.ComposeState;
import runtime.Composer;
import runtime.MutableStateHolder;
import functions.Function2;
import kotlin.Unit;
import app.ui.util.ComposeUtilsKt;
import d0.ComposableLambdaKt;

/**
 * Composable body that wraps the dialog content. It keeps the controller, callbacks and both state
 * holders for later recompositions.
 */
public final class SpoDialogContent implements Function2 {

    public final ScreenController state;
    public final SpoCallbacks callbacks;
    public final ComposeState listState;
    public final ComposeState filterState;

    public SpoDialogContent(ScreenController screenController, SpoCallbacks spoCallbacks, MutableStateHolder mutableStateHolder, MutableStateHolder mutableStateHolder2) {
        this.state = screenController;
        this.callbacks = spoCallbacks;
        this.listState = mutableStateHolder;
        this.filterState = mutableStateHolder2;
    }

    @Override // functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the masked change flags equal 2 and the composer allows skipping.
        // Otherwise the content is built again.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            // These casts always succeed, because the constructor accepts only MutableStateHolder
            // for both fields.
            MutableStateHolder mutableStateHolder = (MutableStateHolder) this.listState;
            MutableStateHolder mutableStateHolder2 = (MutableStateHolder) this.filterState;
            ScreenController screenController = this.state;
            SpoCallbacks spoCallbacks = this.callbacks;
            ComposeUtilsKt.WrapContent(ComposableLambdaKt.composableLambda(1555454822, new ComposeContentLambda(screenController, spoCallbacks, mutableStateHolder, mutableStateHolder2), composer), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
