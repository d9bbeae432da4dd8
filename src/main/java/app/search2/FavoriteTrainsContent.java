package app.search2;

import T.C0_2;
import T.J1_2;
import T.m0_2;
import T.z0_2;

import V.g1_2;
import V.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the favorite trains list inside a rounded surface. The background and the surface colors
 * both come from the same color scheme entry.
 */
public final class FavoriteTrainsContent implements Function2 {
    public final Function0 onBack;
    public final Function1 onTrainClick;
    public final j0_2 state;
    public final String title;
    public final List trains;

    public FavoriteTrainsContent(j0_2 state, ArrayList trains, String title, Function1 onTrainClick, Function0 onBack) {
        this.state = state;
        this.trains = trains;
        this.title = title;
        this.onTrainClick = onTrainClick;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V.t_2 composer = (V.t_2) obj;
        // Skips the content when the composer reports nothing to recompose.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
            composer.V();
        } else {
            i0.q_2 modifier = androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.c_2.d(i0.n_2.b, 1.0F), 0.6F);
            // The same 16 radius is used for the clip and the surface shape, so their edges line
            // up.
            float cornerRadius = 16;
            i0.q_2 clippedModifier = android.support.v4.media.session.a_2.s(modifier, I.e_2.a(cornerRadius));
            g1_2 colorSchemeLocal = C0_2.a;
            i0.q_2 backgroundModifier = androidx.compose.foundation.a_2.b(clippedModifier,
                    ((z0_2) composer.l(colorSchemeLocal)).p, p0.O_2.a);
            I.d_2 shape = I.e_2.a(cornerRadius);
            m0_2 colors = J1_2.o(((z0_2) composer.l(colorSchemeLocal)).p, composer);
            // The stored list is cast back to ArrayList because FavoriteTrainsList takes one. The
            // cast cannot fail, since the constructor only accepts an ArrayList.
            J1_2.b(backgroundModifier, shape, colors, null, null,
                    d0.f_2.c(642011702, new FavoriteTrainsList(this.state, (ArrayList) this.trains, this.title,
                            this.onTrainClick, this.onBack), composer),
                    composer, 196608, 24);
        }
        return Unit.INSTANCE;
    }
}
