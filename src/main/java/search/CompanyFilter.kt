package search

import app.main.compose.CompanySelectionViewModel
import cz.melterel.etd.common.Company

/** The company the searched trains are saved under: the one chosen in the company selection. */
class CompanyFilter(private val selection: CompanySelectionViewModel) {
    val selected: Company? get() = selection.selectedCompany

    fun select(company: Company) = selection.selectCompany(company)
}
