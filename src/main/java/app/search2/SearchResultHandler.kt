/*
 * Handles two-argument callbacks by kind: kind 0 starts a train fetch in the repository's app
 * scope, and every other kind only logs a route label with its location count and total distance.
 * Arguments are cast to the types each kind expects, so a mismatch throws ClassCastException.
 */
package app.search2

import android.util.Log
import app.filedownload.FetchTrainsBlock
import app.spo.pdf.SpoPdfUtil
import cz.melterel.etd.common.Company
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import kotlinx.coroutines.launch

/** Two-argument callbacks; [kind] selects which one runs. */
class SearchResultHandler(
    val kind: Int,
    val owner: Any?,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val intValue = p1 as Int
                val hvNumber = p2 as String
                val viewModel = owner as SearchFragmentViewModel
                // The selected company may be null and is passed on as it is.
                val company: Company? = viewModel.companySelection.selectedCompany
                val repository = viewModel.trainRepository
                // launch returns at once; the fetch itself runs later in repository.appScope.
                repository.appScope.launch(block = FetchTrainsBlock(repository, intValue, hvNumber, company))
            }
            else -> {
                val label = p1 as String
                val locations = p2 as List<*>
                Log.d("SPORouteBuilder", label + " number of location:  " + locations.size + " with distance" + SpoPdfUtil.totalDistance(locations))
            }
        }
    }
}
