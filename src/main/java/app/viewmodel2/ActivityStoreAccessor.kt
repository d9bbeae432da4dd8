package app.viewmodel2

import activity.ComponentActivityBase
import activity.ReportFullyDrawnReporter
import kotlin.jvm.internal.Lambda

class ActivityStoreAccessor(
    @JvmField val activity: ComponentActivityBase,
    @JvmField val selector: Int,
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Selectors 0–2 give the same store; any value outside 0–4, negatives included, gives the
     * creation extras.
     */
    override fun invoke(): Any = when (selector) {
        0 -> activity.viewModelStore
        1 -> activity.viewModelStore
        2 -> activity.viewModelStore
        // Each call builds a new reporter, and its callback always receives 3.
        3 -> ReportFullyDrawnReporter(activity.reportFullyDrawnExecutor, FullyDrawnCallback(activity, 3))
        4 -> activity.defaultViewModelProviderFactory
        else -> activity.defaultViewModelCreationExtras
    }
}
