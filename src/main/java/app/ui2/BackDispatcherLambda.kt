/*
 * Supplies, on each invoke, one of an activity's ViewModel store, default ViewModel factory or
 * default creation extras, chosen by kind, or for kind 4 a new OnBackPressedDispatcher. That
 * dispatcher's fallback is DelegatingRunnable(4, owner). On Android 13 and later it is also linked
 * to the activity's platform back dispatcher once the lifecycle reaches CREATED, through the
 * private extension below.
 */
package app.ui2

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.tasks2.DelegatingRunnable

class BackDispatcherLambda(val owner: ComponentActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                owner.viewModelStore
            }
            1 -> {
                owner.viewModelStore
            }
            2 -> {
                owner.viewModelStore
            }
            3 -> {
                owner.defaultViewModelCreationExtras
            }
            4 -> {
                val e = owner
                // Each kind 4 call builds a separate dispatcher, so callbacks added to one are not
                // seen by another.
                val dispatcher = OnBackPressedDispatcher(DelegatingRunnable(4, e))

                val sdkInit = Build.VERSION.SDK_INT
                if (sdkInit >= Build.VERSION_CODES.TIRAMISU) {
                    // The back invoker observer has to be registered on the main thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // When the registration is posted, the dispatcher is returned before its
                        // observer is registered.
                        Handler(Looper.getMainLooper()).post { e.addObserverForBackInvoker(dispatcher) }
                    } else {
                        e.addObserverForBackInvoker(dispatcher)
                    }
                }
                dispatcher
            }
            5 -> {
                owner.defaultViewModelProviderFactory
            }
            6 -> {
                owner.defaultViewModelCreationExtras
            }
            7 -> {
                owner.viewModelStore
            }
            8 -> {
                owner.defaultViewModelCreationExtras
            }
            else -> {
                owner.viewModelStore
            }
        }
    }
}

/** As ComponentActivity does: hands the platform back dispatcher to [dispatcher] once the activity is created. */
private fun ComponentActivity.addObserverForBackInvoker(dispatcher: OnBackPressedDispatcher) {
    // LifecycleRegistry replays missed events to a newly added observer, so ON_CREATE still
    // arrives if the activity is already created.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) dispatcher.setOnBackInvokedDispatcher(onBackInvokedDispatcher)
    })
}
