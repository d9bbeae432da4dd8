/*
 * Runs one of several unrelated zero-argument actions on `target`, picked by `kind`. Each branch
 * casts `target` to the type it needs, so a `kind` paired with the wrong target fails with
 * ClassCastException. What is returned depends on the branch: a Boolean, a map, a File, an input
 * connection, or Unit.
 */
package app.dispatch2

import app.click.ClickHandler
import app.functions.CallbackSlot
import app.gestures.GestureController
import app.input.TextInputRequest
import app.lambdas.Coordinator
import app.lambdas.TargetNode
import app.lambdas.TreeNode
import app.popup.PopupHost
import app.runtime.Recomposer
import app.runtime.RecomposerState
import app.state.ExpandableState
import app.viewhost.HostedViewHolder
import android.view.inputmethod.BaseInputConnection
import java.io.File
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

class DispatchTask(val kind: Int, val target: Any) : Lambda<Any?>(0), Function0<Any?> {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(): Any? = when (kind) {
		10 -> {
			(target as PopupHost).run {
				// True only when the anchor exists, is attached and visible, and the content size
				// is known; any null gives false.
				val da = derivedAnchor
				(da?.takeIf { it.isAttachedAndVisible() }) != null && popupContentSize != null
			}
		}

		9 -> {
			(target as HostedViewHolder).let { p -> p.updateBlock.invoke(p.hostedView) }
			Unit
		}

		// associateBy keys each element by its a() value; when two elements share a key, the later
		// one wins.
		8 -> {
			((target as androidx.room.migration.bundle.a_2).a() as Iterable<*>)
				.associateBy { (it as androidx.room.migration.bundle.b_2).a() }
		}

		7 -> {
			(target as () -> File).invoke().also {
				// The extension is the text after the last dot, so "settings.preferences_pb"
				// passes while "settings.pb" throws IllegalStateException.
				check(it.extension == "preferences_pb") {
					"File extension for file: $it does not match required extension for Preferences file: preferences_pb"
				}
			}
		}

		6 -> {
			(target as Recomposer).let { p ->
				val continuation = synchronized(p.stateLock) {
					// The state is derived and checked under stateLock; a state at or below
					// ShuttingDown throws a CancellationException carrying closeCause, so the
					// awaiter is cancelled instead of waiting.
					p.deriveStateLocked().also {
						if (p.state.value <= RecomposerState.ShuttingDown) throw p.closeCause.let { cause ->
							CancellationException("Recomposer shutdown; frame clock awaiter will never resume").also {
								it.initCause(
									cause
								)
							}
						}
					}
				}
				// Resumed after the lock is released, so the resumed code does not run while
				// stateLock is held; a null continuation means there is no awaiter to wake.
				continuation?.resume(Unit)
				Unit
			}
		}

		5 -> {
			(target as ExpandableState).let { p ->
				p.the_expanded.value = !(p.the_expanded.value)
			}
			Unit
		}

		4 -> {
			// false marks the connection as not a full editor.
			BaseInputConnection((target as TextInputRequest).view, false)
		}

		3 -> {
			(target as GestureController).onGesture()
			true
		}

		2 -> {
			(target as CallbackSlot)
				.let { p -> p.callback = null }
				.let { Unit }
		}

		1 -> {
			(target as Coordinator).let {
				it.wrapped?.stop()
			}
			Unit
		}

		// Drains two pending queues: layoutNodes pairs index for index with layoutNodeChanges, and
		// nodes with nodeChanges, so each pair must have equal size. Detached nodes are skipped,
		// and each list is cleared after its pass.
		0 -> {
			((target as InvalidationManager).let { p ->
				p.isScheduled = false
				// A set, so a node reached from several changes is refreshed only once, after both
				// queues are drained.
				HashSet<TargetNode>().let { dependents ->
					p.layoutNodes.apply {
						for (i in 0 until size) {
							val head = (items[i] as TreeNode).nodes.head
							if (head.isAttached) {
								InvalidationManager.invalidate(head, p.layoutNodeChanges.items[i] as NodeChange, dependents)
							}
						}
						clear()
					}

					p.layoutNodeChanges.clear()
					p.nodes.apply {
						for (i in 0 until size) {
							val node = items[i] as TargetNode
							if (node.isAttached) {
								InvalidationManager.invalidate(node, p.nodeChanges.items[i] as NodeChange, dependents)
							}
						}
						clear()
					}

					p.nodeChanges.clear()
					dependents.forEach { it.refresh() }
					Unit
				}
			})
		}
		else -> {
			(target as ClickHandler).let {
				// Any kind not matched above treats the target as a click handler and reports
				// true.
				it.onClick.invoke()
			}
			true
		}
	}
}
