package app.compose.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.StateFlow;

/**
 * StateFlow.collectAsState for lowered Kotlin code: the library function is a composable, which
 * Kotlin can call with an explicit composer only from Java.
 */
public final class FlowStates {
    private FlowStates() {
    }

    public static <T> State<T> collect(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 8, 1);
    }
}
