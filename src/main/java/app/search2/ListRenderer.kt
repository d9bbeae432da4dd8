/*
 * Acts as a composable lambda for one of two lists. Each public constructor fixes the kind and
 * stores its arguments in the shared untyped fields, and invoke casts them back for
 * HvNumberSuggestions or VehicleParametersSection.
 */
package app.search2

import androidx.compose.runtime.Composable
import app.spo.ui.ViewActionLambda
import app.spo.ui2.ViewCallback

/** Recomposes the HV number list (kind 0) or the vehicle parameters (kind 1). */
class ListRenderer private constructor(private val kind: Int, private val sorted: Any?, private val selected: Any?, private val screenState: Any?) : @Composable () -> Unit {
    /**
     * Field names do not match their contents here: sorted holds hvNumber, selected holds the
     * onSelect callback, and screenState holds selectedNumber.
     */
    constructor(onSelect: (Any?) -> Unit, selectedNumber: String, hvNumber: List<Any?>) : this(0, hvNumber, onSelect, selectedNumber)

    constructor(vehicles: List<Any?>, onUpdate: ViewCallback, navigateNext: ViewActionLambda) : this(1, vehicles, onUpdate, navigateNext)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> HvNumberSuggestions(
                selected as (Any?) -> Unit,
                screenState as String,
                sorted as List<Any?>
            )
            else -> VehicleParametersSection(sorted as List<Any?>, selected as ViewCallback, screenState as ViewActionLambda)
        }
    }
}
