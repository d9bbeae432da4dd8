package app.norravex.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Builds values on demand, with the result chosen by kind. Kind 0 gives the ObjectSerializer that
 * ScreenCObject keeps in its lazy holder, and any other value gives Unit.INSTANCE.
 */
public final class ScreenCSerializerFactory implements Function0 {
    public final int kind;

    public ScreenCSerializerFactory(int i) {
        this.kind = i;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The serializer takes no fields and always decodes to the shared
                // ScreenCObject.INSTANCE; the empty annotation array adds no annotations.
                return new ObjectSerializer("cz.melterel.etd.norravex.NorraVexActivity.ScreenC", ScreenCObject.INSTANCE, new Annotation[0]);
            default:
                return Unit.INSTANCE;
        }
    }
}
