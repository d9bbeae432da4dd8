package cz.melterel.etd.pdfactivity.etcs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.PdfStorageController
import cz.melterel.etd.model.database.daos.FileDao
import cz.melterel.etd.model.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The ETCS PDF screen's view model: the stored document it shows and the page it opens on. */
class PDFETCSActivityViewModel(
    private val fileDao: FileDao,
    private val pdfStorageController: PdfStorageController,
) : ViewModel() {

    /** The page the document opens on (TaggedScreenCallback's PDF ETCS branch). */
    var startPage = 0

    /** The document's bytes as PDFETCSActivity observes them. */
    val pdfResult = MutableLiveData<NetworkResult<ByteArray>>()

    /** Whether the document is shown (its screen's night-mode button shows with it). */
    val state = MutableLiveData(false)

    /** Reads a stored ETCS document; a missing file is a failure. */
    fun loadFile(fileName: String?) {
        pdfResult.value = NetworkResult.Loading(true)
        viewModelScope.launch {
            val bytes = withContext(Dispatchers.IO) { pdfStorageController.getFileByName(fileName) }
            pdfResult.value = if (bytes != null) NetworkResult.Success(bytes) else NetworkResult.Failure("Chyba při otevírání PDF")
            state.value = bytes != null
        }
    }
}
