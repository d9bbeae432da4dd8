package app.search2

import cz.melterel.etd.common.Company

/**
 * Bundles the screen's callbacks into one value; equality compares the lambda references.
 */
data class SearchScreenActions(
    val onOpenSpo: () -> Unit,
    val onSelectCompany: (Company) -> Unit,
    val onSelectTrainNumber: (Any) -> Unit,
    val onDeleteHistory: () -> Unit,
    val onSearchTrain: (Any?, Any?) -> Unit,
    val onHvNumber: (Any) -> Unit,
)
