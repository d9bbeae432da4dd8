/*
 * Lazy-list content that adds one row per company in filteredTrains, without keys, each drawn by
 * CompanyListItem with the selected code and the selection and dismiss callbacks; an empty list
 * adds no rows.
 */
package app.search2

import androidx.compose.foundation.lazy.LazyListScope
import app.locations.ui.IndexLambda
import cz.melterel.etd.common.Company

class TrainListContent2(
    private val filteredTrains: ArrayList<Company>,
    private val selectedCode: String,
    private val onSelectCompany: (Company) -> Unit,
    private val onDismiss: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        lazyList.items(
            count = filteredTrains.size,
            key = null,
            contentType = IndexLambda(1, filteredTrains),
            itemContent = { index -> CompanyListItem(filteredTrains, selectedCode, onSelectCompany, onDismiss)(this, index) }
        )
    }
}
