/*
 * Stores a carrier list, a selected code and three callbacks, and acts as a composable lambda that
 * draws CompanyPicker with them.
 */
package app.search2

import androidx.compose.runtime.Composable
import cz.melterel.etd.common.Company as CompanyItem

/** Recomposes the carrier picker with the captured arguments. */
class CarrierPickerContent(private val carriers: List<CompanyItem>, private val selectedCode: String, private val onSelectCompany: (CompanyItem) -> Unit, private val onSelectCode: (String) -> Unit, private val onDismiss: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Values fixed at construction are passed unchanged on every call.
        CompanyPicker(carriers, selectedCode, onSelectCompany, onSelectCode, onDismiss)
    }
}
