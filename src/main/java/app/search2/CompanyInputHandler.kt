package app.search2

import cz.melterel.etd.common.Company

/** Kind 0 forwards digit-only input as the HV number; otherwise forwards the chosen company. */
class CompanyInputHandler(private val actions: SearchScreenActions, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val next = value as String
                // all() is true for an empty string, so clearing the field forwards "". Non-digit
                // input is dropped. isDigit also accepts non-ASCII digits.
                if (next.all { it.isDigit() }) actions.onHvNumber(next)
            }
            else -> actions.onSelectCompany(value as Company)
        }
    }
}
