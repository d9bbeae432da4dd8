/*
 * Base class for change operations: subclasses declare their int and object parameter counts,
 * label parameters for descriptions and implement apply; toString gives the subclass's simple
 * name, or an empty string.
 */
package compose.ops

import runtime.ChangeList
import runtime.ComposeApplier
import runtime.RememberManager

internal abstract class Operation(val intCount: Int = 0, val objectCount: Int = 0) {
    open fun describeIntParameter(index: Int) = "IntParameter($index)"
    open fun describeObjectParameter(index: Int) = "ObjectParameter($index)"
    abstract fun apply(filterState: FilterState, applier: ComposeApplier, rememberManager: RememberManager, changeList: ChangeList)
    final override fun toString() = this::class.simpleName ?: ""
}
