/*
 * Adapts a one-argument callback to the search view model. A kind of 0 stores the argument as the
 * train list, and any other kind selects it as the company filter.
 */
package app.filedownload

import cz.melterel.etd.common.Company
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

class SearchCallbacks(private val viewModel: SearchFragmentViewModel, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (kind == 0) {
            viewModel.trainList = p1 as List<*>
        } else {
            viewModel.companyFilter.select(p1 as Company)
        }
    }
}
