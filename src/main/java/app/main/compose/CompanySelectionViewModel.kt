/*
 * Keeps the company list from the repository and the selected company, exposes both as StateFlows,
 * and saves the selection by name in SharedPreferences. The init block launches a collector in the
 * given scope. For each emitted list, it first re-selects the company whose name matches the saved
 * one and then publishes the list, so the restored selection is already set when companiesState
 * observers see the list. selectCompany writes the name back, so the next emission restores the
 * same company again.
 */
package app.main.compose

import app.gps2.CompanyRepository
import app.gps2.SharedPrefsHolder
import cz.melterel.etd.common.Company
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the list of companies and the selected company.
 */
class CompanySelectionViewModel(
    val companyRepository: CompanyRepository,
    val preferences: SharedPrefsHolder,
    scope: CoroutineScope
) {
    val companies = MutableStateFlow<List<Company>>(emptyList())
    
    val companiesState: StateFlow<List<Company>> = companies
    
    /**
     * A plain field that selectCompany keeps in step with selectedCompanyFlow; changes to it
     * cannot be observed.
     */
    var selectedCompany: Company? = null
        
    val selectedCompanyFlow = MutableStateFlow<Company?>(null)
    val selectedCompanyState: StateFlow<Company?> = selectedCompanyFlow
    
    init {
        // Collect companies from the repository in the provided scope
        scope.launch {
            companyRepository.companiesFlow.collect { companyList ->
                // Restore saved company selection
                val savedCompanyName = preferences.prefs.getString("company_name", "") ?: ""
                // If no name matches, the previous selection stays as it is, even when that
                // company is missing from the new list.
                val savedCompany = companyList.find { it.name == savedCompanyName }
                if (savedCompany != null) {
                    // Rewrites the same name to preferences as a side effect.
                    selectCompany(savedCompany)
                }
                companies.value = companyList
            }
        }
    }
    
    fun selectCompany(company: Company) {
        selectedCompany = company
        selectedCompanyFlow.value = company
        // Save to SharedPreferences
        preferences.prefs.edit().putString("company_name", company.name).apply()
    }
}
