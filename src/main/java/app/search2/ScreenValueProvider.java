/*
 * Factory whose kind, fixed at construction, decides what each call returns. Kind 0 gives a new
 * empty-string state, and kind 1 gives a serializer for the ScreenBObject singleton under a fixed
 * serial name with no annotations. Any other kind gives a new false boolean state.
 */
package app.search2;

import androidx.compose.runtime.SnapshotStateKt;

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
        switch (this.kind) {
            case 0:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return new ObjectSerializer("cz.melterel.etd.norravex.NorraVexActivity.ScreenE", ScreenBObject.INSTANCE, new Annotation[0]);
            default:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
