package app.search2;

import V.k0_2;

import app.norravex.nav.ScreenBObject;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class ScreenValueProvider implements Function0 {
    public final int kind;

    public ScreenValueProvider(int value) {
        this.kind = value;
    }

    @Override
    public final Object invoke() {
        // Kind 1 gives a serializer for the ScreenBObject singleton under that serial name. Every
        // kind other than 0 and 1 starts from false.
        switch (this.kind) {
            case 0:
                return V.u_2.P("", k0_2.c);
            case 1:
                return new ObjectSerializer("cz.melterel.etd.norravex.NorraVexActivity.ScreenE", ScreenBObject.INSTANCE, new Annotation[0]);
            default:
                return V.u_2.P(Boolean.FALSE, k0_2.c);
        }
    }
}
