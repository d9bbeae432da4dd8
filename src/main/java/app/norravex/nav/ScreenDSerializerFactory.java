package app.norravex.nav;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Creates a value on each invoke, with the result chosen by kind. Kind 0 gives the
 * ObjectSerializer for ScreenDObject.INSTANCE, and every other kind gives a fresh state holder.
 */
public final class ScreenDSerializerFactory implements Function0 {
    public final int kind;

    public ScreenDSerializerFactory(int i) {
        this.kind = i;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ObjectSerializer("cz.melterel.etd.norravex.NorraVexActivity.ScreenD", ScreenDObject.INSTANCE, new Annotation[0]);
            default:
                // Each call makes a new Compose mutable state starting at this string. Structural
                // equality means assigning an equal string triggers no recomposition.
                return SnapshotStateKt.mutableStateOf("Vše", SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
