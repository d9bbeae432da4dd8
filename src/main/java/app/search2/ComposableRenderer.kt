/*
 * Acts as a composable lambda that draws one of two input fields chosen by kind. The three untyped
 * captured values are cast only when it is invoked, and the change callback is passed through
 * unchanged.
 */
package app.search2

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.norravex.nav.SuggestionType
import app.norravex.nav.VehicleItem
import vehicleui.VehicleTypeField

/** Recomposes the search input field (kind 0) or the vehicle type field. */
class ComposableRenderer(
    private val subject: Any?,
    private val detail: Any?,
    private val extra: Any?,
    private val onChange: (Any?) -> Unit,
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any non-zero kind draws the vehicle field. Its List<Any?> cast checks only the erased
        // type, so wrong element types show up later.
        when (kind) {
            0 -> SearchInputField(
                subject as SearchScreenState,
                detail as SearchScreenActions,
                extra as FocusRequester,
                onChange
            )
            else -> VehicleTypeField(
                subject as SuggestionType,
                detail as List<Any?>,
                extra as VehicleItem,
                onChange
            )
        }
    }
}
