package app.search2;

import V.k0_2;

import kotlin.jvm.functions.Function0;

public final class FalseStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        // Builds a fresh value from Boolean.FALSE through V.u_2.P on every call.
        return V.u_2.P(Boolean.FALSE, k0_2.c);
    }
}
