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

/** The search form's callbacks under the name the search route's content takes them by (TrainResultsContent). */
typealias FilterState = SearchScreenActions
