package app.search2

import app.filedownload.Train2
import cz.melterel.etd.common.Company
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

/** Passes a selected train or company to the search view model; [kind] selects which. */
class TrainSelectionHandler(
    val searchViewModel: SearchFragmentViewModel,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 expects a Train2, and every other kind expects a Company. A wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val selectedTrain = p1 as Train2
                searchViewModel.selectTrain(selectedTrain)
            }
            else -> {
                val company = p1 as Company
                searchViewModel.companySelection.selectCompany(company)
            }
        }
    }
}
