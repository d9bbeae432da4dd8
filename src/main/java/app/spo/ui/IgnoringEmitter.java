/*
 * Collects flow values by casting each one to FilterType and discarding it; a non-null value of
 * another type throws ClassCastException.
 */
package app.spo.ui;

import app.spo.model.FilterType;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class IgnoringEmitter implements FlowCollector {
    public static final IgnoringEmitter INSTANCE = new IgnoringEmitter();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted filter type is not used.
        FilterType filterType = (FilterType) obj;
        // Returning Unit makes emit complete at once without suspending.
        return Unit.INSTANCE;
    }
}
