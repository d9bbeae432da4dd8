package app.search2;

import helpers.LayoutHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenUpdater implements Function2 {
    public final int changedFlags;

    public ScreenUpdater(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V.t_2 composer = (V.t_2) obj;
        ((Integer) obj2).intValue();
        // Sets bit 1 on the stored flags and passes them through V.u_2.a0 each time this runs.
        LayoutHelpers.FullScreenLoader(V.u_2.a0(this.changedFlags | 1), composer);
        return Unit.INSTANCE;
    }
}
