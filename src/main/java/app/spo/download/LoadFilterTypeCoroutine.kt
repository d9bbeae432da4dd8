/*
 * Sets the XML view model's filter type from the checked record stored for the transport id.
 */
package app.spo.download

import logging.logSpoDialog
import app.spo.model.FilterType
import cz.melterel.etd.model.database.tables.SPOCheckedEntity
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.model.IntentXmlData

suspend fun SPOXMLViewModel.LoadFilterTypeCoroutine(data: IntentXmlData) {
    val entry: SPOCheckedEntity? = checkedRepository.getByTrIdent(
        data.trainTranspordID
        )
        // No stored record leaves the filter type unchanged.
        if (entry != null) {
            if (entry.isChecked) {
                logSpoDialog(("setting filter type from database " + entry))
                // The applied value comes from the intent data, not the stored entry.
                setFilterType(data.filterType)
            } else {
                setFilterType(FilterType.NONE)
            }
        }

}
