package cz.melterel.etd.xmlttp.dialogs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

/** The "choose VD" dialog's view model: it loads the train's documentation through [repository]. */
class DialogChooseVdViewModel(
    etdRepository: IETDRepository,
    zobQuittanceRepository: ZobQuittanceRepository
) : ViewModel() {

    val repository = VdDocumentationRepository(etdRepository, zobQuittanceRepository, viewModelScope)

    // For ChooseVdDialog: merges the downloaded statements and brake records into the list's documents.
    val docsController = app.filedownload.TrainDocsController(etdRepository, viewModelScope, zobQuittanceRepository)
}
