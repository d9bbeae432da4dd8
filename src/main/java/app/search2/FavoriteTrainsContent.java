/*
 * Composable body that frames a favourite-trains list in a rounded card. It sizes the card to the
 * full width and 60% of the available height. It clips the card, paints it with the theme's
 * surface colour, and fills it with a FavoriteTrainsList built from the same state, trains, title
 * and callbacks.
 */
package app.search2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import app.compose.util.MaterialCallsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteTrainsContent implements Function2 {
    public final Function0 onBack;
    public final Function1 onTrainClick;
    public final MutableState state;
    public final String title;
    public final List trains;

    /**
     * The trains arrive as an ArrayList and are kept as a List. invoke casts them back to
     * ArrayList, which holds because only this constructor sets the field.
     */
    public FavoriteTrainsContent(MutableState state, ArrayList trains, String title, Function1 onTrainClick, Function0 onBack) {
        this.state = state;
        this.trains = trains;
        this.title = title;
        this.onTrainClick = onTrainClick;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the content when the composer reports nothing to recompose.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The width fraction is 1.0 and the height fraction is 0.6, so in a space 1000 px tall
            // the card is 600 px high.
            Modifier modifier = SizeKt.fillMaxHeight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.6F);
            float cornerRadius = 16;
            Modifier clippedModifier = ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape(cornerRadius));
            ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
            // The colour scheme is read from the composition local, and its surface colour is
            // painted behind the clipped area. The rectangle shape fills exactly the clip, which
            // is already rounded.
            Modifier backgroundModifier = MaterialCallsKt.background(clippedModifier,
                    MaterialCallsKt.surfaceColor((ColorScheme) composer.consume(colorSchemeLocal)), RectangleShapeKt.getRectangleShape());
            Shape shape = RoundedCornerShapeKt.RoundedCornerShape(cornerRadius);
            // The card uses the same surface colour and the same radius of 16, so its container
            // matches the background drawn beneath it.
            CardColors colors = MaterialCallsKt.cardColors(MaterialCallsKt.surfaceColor((ColorScheme) composer.consume(colorSchemeLocal)), composer, 0);
            CardKt.Card(backgroundModifier, shape, colors, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, 642011702, true, new FavoriteTrainsList(this.state, (ArrayList) this.trains, this.title,
                            this.onTrainClick, this.onBack)),
                    composer, 196608, 24);
        }
        return Unit.INSTANCE;
    }
}
