package app.speedometer.dialogs;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;

import app.compose.util.MaterialCallsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* Full-width rounded surface holding ItemsCard */
public final class ScreenHeaderContent implements Function2 {
    /**
     * Draws a full-width surface with rounded corners. Its background and container colours come
     * from the current colour scheme's surface colour.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
        float radius = 16;
        // One radius variable both clips the background and shapes the Card, so changing it
        // keeps their corners matched.
        Modifier clipped = ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape(radius));
        ProvidableCompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
        // The colour scheme is read twice: once for the background, and once for the card's
        // container colour.
        CardKt.Card(MaterialCallsKt.background(clipped, MaterialCallsKt.surfaceColor((ColorScheme) composer.consume(colorScheme)), RectangleShapeKt.getRectangleShape()), RoundedCornerShapeKt.RoundedCornerShape(radius), MaterialCallsKt.cardColors(MaterialCallsKt.surfaceColor((ColorScheme) composer.consume(colorScheme)), composer, 0), null, null, (Function3) ComposableLambdaKt.composableLambda(composer, -722778233, true, new ItemsCard()), composer, 196608, 24);
        return Unit.INSTANCE;
    }
}
