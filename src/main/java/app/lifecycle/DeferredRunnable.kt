/*
 * Runnable posted to run later, with two modes chosen by the constructor: one keeps a
 * swipe-dismiss settle animation going frame by frame, the other delivers a lifecycle event once.
 * `scheduled` means "dismiss when settled" in the first mode and "already delivered" in the
 * second.
 */
package app.lifecycle

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.behavior.SwipeDismissBehavior

class DeferredRunnable : Runnable {

	constructor(registry: LifecycleRegistry, event: Lifecycle.Event) {
		kind = 1
		receiver = registry
		argument = event
	}

	/**
	 * receiver and argument swap roles between the two modes: here the view is the receiver.
	 */
	constructor(behavior: SwipeDismissBehavior<*>, view: View, dismiss: Boolean) {
		kind = 0
		argument = behavior
		receiver = view
		scheduled = dismiss
	}

	val kind: Int
	var scheduled: Boolean = false
	val receiver: Any
	val argument: Any

	override fun run() {
		when (kind) {
			0 -> (argument as SwipeDismissBehavior<*>).let { behavior ->
				(receiver as View).also {
					val dragHelper = behavior.d
					// Keep animating while the drag helper is still settling the view.
					if (dragHelper != null && dragHelper.continueSettling()) {
						// Reposts this same instance for the next animation frame until settling
						// ends.
						ViewCompat.postOnAnimation(it, this)
					} else if (scheduled) {
						behavior.e?.hideView(it)
					}
				}
			}

			else -> (receiver as LifecycleRegistry).let {
				// Repeated runs deliver the event only once.
				if (!scheduled) {
					it.handleLifecycleEvent(argument as Lifecycle.Event)
					scheduled = true
				}
			}
		}
	}
}
