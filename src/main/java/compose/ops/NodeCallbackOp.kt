/*
 * Deactivates the applier's current node, which must implement ComposeNodeLifecycleCallback; it
 * takes no int or object parameters, so the single DEFAULT instance can be shared.
 */
package compose.ops

import runtime.ChangeList
import runtime.ComposeApplier
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import runtime.RememberManager

internal class NodeCallbackOp : Operation() {

    override fun apply(filterState: FilterState, applier: ComposeApplier, rememberManager: RememberManager, changeList: ChangeList) {
        val node = applier.current as ComposeNodeLifecycleCallback
        node.onDeactivate()
    }
    companion object {
        val DEFAULT = NodeCallbackOp()
    }
}
