/*
 * Forwards both callback arguments unchanged to the acq action of SPOPDFScreenActions.
 */
package spo.pdf

class RecordsCallback(
    private val actions: SPOPDFScreenActions
) : (List<String>, Boolean) -> Unit {
    override fun invoke(records: List<String>, flag: Boolean): Unit =
        actions.acq(records, flag)
}
