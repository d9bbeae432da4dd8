package app.search2;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int value) {
        this.kind = value;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds a text state from an empty string; any other kind returns the empty list.
        switch (this.kind) {
            case 0:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            default:
                return CollectionsKt.emptyList();
        }
    }
}
