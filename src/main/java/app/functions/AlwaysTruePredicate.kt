/*
 * Accepts every TaskListener by always returning true.
 */
package app.functions

import app.dispatch.TaskListener

object AlwaysTruePredicate : Function1<TaskListener, Boolean> {
  override fun invoke(listener: TaskListener) = true
}
