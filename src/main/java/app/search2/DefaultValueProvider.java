package app.search2;

import V.k0_2;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int value) {
        this.kind = value;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds a value from an empty string; any other kind returns yb.u_2.b.
        switch (this.kind) {
            case 0:
                return V.u_2.P("", k0_2.c);
            default:
                return yb.u_2.b;
        }
    }
}
