/*
 * A FlowCollector whose handling of each value depends on kind. Kinds 0 and 1 write the value,
 * cast to Boolean, into a MutableState. Other kinds repeat CompanySelectionViewModel's restore
 * step, re-selecting the saved company name before publishing the list.
 */
package app.main.compose

import androidx.compose.runtime.MutableState
import cz.melterel.etd.common.Company
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A value that is not a Boolean throws a ClassCastException here.
            0 -> (target as MutableState<Boolean>).value = value as Boolean
            1 -> (target as MutableState<Boolean>).value = value as Boolean
            else -> {
                val companies = value as List<Company>
                val viewModel = target as CompanySelectionViewModel
                val savedName = viewModel.preferences.prefs.getString("company_name", "") ?: ""
                val savedCompany = companies.firstOrNull { it.name == savedName }
                if (savedCompany != null) viewModel.selectCompany(savedCompany)
                viewModel.companies.value = companies
            }
        }
    }
}
