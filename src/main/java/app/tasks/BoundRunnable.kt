/*
 * Runnable with two modes: kind 0 wraps `extra` with `state` in a WrappedRunnable and hands it to
 * the owner's executor; any other kind passes the Rect and the View to N0_2.j.
 */
package app.tasks

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.N0_2
import app.controllers.MultiController
import app.search.WrappedRunnable

class BoundRunnable(
	val owner: Any,
	val extra: Any,
	val state: Any,
	val kind: Int
) : Runnable {

	override fun run() {
		(when (kind) {
			0 -> (owner as TaskExecutor).let { p ->
				p.executor.execute(
					WrappedRunnable(extra as Runnable, 1, state as MultiController<Any?>)
				)
			}

			else -> Unit.also {
				(state as Rect).let {
					N0_2.j(it, (extra as View))
				}
			}
		})
	}
}
