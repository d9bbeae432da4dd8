/*
 * Draws one of two composable contents, chosen by kind when the object is built. Kind 0 puts a
 * detail lambda inside a full-width surface with rounded corners of size 16, coloured from the
 * current colour scheme. Any other kind shows the SPO PDF detail screen: it keeps a remembered
 * Boolean flag, starts a one-time ViewModelFlowCollector effect, shows an action dialog driven by
 * that flag and renders a scaffold whose content is DetailScaffoldContent. payload and extra
 * change type with kind, so whoever builds the object must match them.
 */
package app.speedometer.dialogs;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;

import app.compose.util.MaterialCallsKt;
import app.garmin.ui.DialogFlagSetter;
import app.settings.logs.SpoDetailContentLambda;
import app.spo.data.ClearUserDataAction;
import app.spo.data.DetailScaffoldContentKt;
import app.spo.data.ViewModelFlowCollector;

import cz.melterel.etd.spo.ui.SPOPDFDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* Composable content: a rounded surface with the detail lambda, or the SPO PDF detail screen */
public final class DetailScreenContent implements Function2 {
    /**
     * 0 selects the surface branch; every other value selects the PDF detail branch.
     */
    public final int kind;
    /**
     * A Modifier for kind 0 and an SPOPDFDetailActivity otherwise; the constructor takes it as its
     * first argument, before kind.
     */
    public final Object payload;
    /**
     * A Function0 handed to the detail lambda for kind 0, otherwise the MutableState given to
     * DetailScaffoldContent.
     */
    public final Object extra;

    public DetailScreenContent(Object obj, int i, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Modifier modifier = SizeKt.fillMaxWidth((Modifier) this.payload, 1.0f);
                float radius = 16;
                Modifier clipped = ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape(radius));
                ProvidableCompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
                // The same surface colour is read twice, once for the clipped background and once
                // for the surface itself, and both use one corner shape of size 16.
                MaterialCallsKt.surface(MaterialCallsKt.background(clipped, MaterialCallsKt.surfaceColor((ColorScheme) composer.consume(colorScheme)), RectangleShapeKt.getRectangleShape()), RoundedCornerShapeKt.RoundedCornerShape(radius), MaterialCallsKt.surfaceColor((ColorScheme) composer.consume(colorScheme)), (Function2) ComposableLambdaKt.composableLambda(composer, -225836061, true, new SpoDetailContentLambda(1, (Function0) this.extra)), composer, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                SPOPDFDetailActivity sPOPDFDetailActivity = (SPOPDFDetailActivity) this.payload;
                composer2.startReplaceableGroup(1574863161);
                Object remembered = composer2.rememberedValue();
                // The flag is created only when nothing is remembered yet, so it keeps its value
                // across recompositions instead of going back to false.
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer2.updateRememberedValue(remembered);
                }
                MutableState flagState = (MutableState) remembered;
                composer2.endReplaceableGroup();
                // Because it is keyed on Unit, the effect starts once when this content enters
                // composition and recomposition does not restart it; it receives the activity and
                // the flag state.
                EffectsKt.LaunchedEffect(Unit.INSTANCE, new ViewModelFlowCollector(sPOPDFDetailActivity, flagState, null), composer2, 70);
                // Reading the flag here makes this content recompose when the flag changes, which
                // updates whether the dialog is shown.
                boolean booleanValue = ((Boolean) flagState.getValue()).booleanValue();
                composer2.startReplaceableGroup(1574875209);
                Object remembered2 = composer2.rememberedValue();
                if (remembered2 == Composer.Companion.getEmpty()) {
                    // This is remembered the same way, so the dialog gets one function instance
                    // bound to the flag state instead of a new one on each recomposition.
                    remembered2 = new DialogFlagSetter(5, flagState);
                    composer2.updateRememberedValue(remembered2);
                }
                Function0 function0 = (Function0) remembered2;
                composer2.endReplaceableGroup();
                MaterialCallsKt.actionDialog(booleanValue, function0, new ClearUserDataAction(sPOPDFDetailActivity, null), composer2, 560);
                MutableState linesState = (MutableState) this.extra;
                // The scaffold's content: DetailScaffoldContent, a composable function, called with its padding.
                Function3<PaddingValues, Composer, Integer, Unit> scaffoldContent = (padding, c, ch) -> {
                    DetailScaffoldContentKt.DetailScaffoldContent(linesState, sPOPDFDetailActivity, padding, c, 8);
                    return Unit.INSTANCE;
                };
                MaterialCallsKt.scaffold((Function3) ComposableLambdaKt.composableLambda(composer2, 743481536, true, scaffoldContent), composer2, 0);
                return Unit.INSTANCE;
        }
    }
}
