package cz.melterel.etd.pdfactivity.etcs

import androidx.lifecycle.ViewModel
import cz.melterel.etd.model.PdfStorageController
import cz.melterel.etd.model.database.daos.FileDao

/** The ETCS PDF screen's view model; no file in the tree reads a member of it. */
class PDFETCSActivityViewModel(
    private val fileDao: FileDao,
    private val pdfStorageController: PdfStorageController,
) : ViewModel()
