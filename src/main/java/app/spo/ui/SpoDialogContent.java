/*
 * Renders dialog content from a screen controller, its callbacks and two mutable states kept in
 * fields. When Compose cannot skip, invoke builds a content object from those four fields and
 * passes it to WrapContent inside a keyed composable lambda. Otherwise it skips the whole group.
 */
package app.spo.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.util.ComposeUtilsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SpoDialogContent implements Function2 {

    public final ScreenController state;
    public final SpoCallbacks callbacks;
    public final State listState;
    public final State filterState;

    public SpoDialogContent(ScreenController screenController, SpoCallbacks spoCallbacks, MutableState mutableStateHolder, MutableState mutableStateHolder2) {
        this.state = screenController;
        this.callbacks = spoCallbacks;
        this.listState = mutableStateHolder;
        this.filterState = mutableStateHolder2;
    }

    @Override // functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument carries change bits. When they masked with 11 give 2 and the
        // composer is skipping, the group is skipped. For example 2 & 11 = 2 can skip, while 3 &
        // 11 = 3 always composes.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            // These casts always succeed, because the constructor accepts only MutableState
            // for both fields.
            MutableState mutableStateHolder = (MutableState) this.listState;
            MutableState mutableStateHolder2 = (MutableState) this.filterState;
            ScreenController screenController = this.state;
            SpoCallbacks spoCallbacks = this.callbacks;
            // The body is a class with a composable invoke, not a function object: called through one.
            ComposeContentLambda content = new ComposeContentLambda(screenController, spoCallbacks, mutableStateHolder, mutableStateHolder2);
            // The fixed key lets Compose match this lambda's group across recompositions. A new
            // content object is built on each pass, capturing the current controller and
            // callbacks.
            ComposeUtilsKt.WrapContent((Function2) ComposableLambdaKt.composableLambda(composer, 1555454822, true, (Function2<Composer, Integer, Unit>) (c, changed) -> {
                content.invoke(c, changed.intValue());
                return Unit.INSTANCE;
            }), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
