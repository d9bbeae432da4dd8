package mainmodel

import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope
import pdf.PdfUiHelper

/** Holds the main view model's app updater parts: its target, scope, helper and the PDF request. */
class PdfBinding {
    var target: MainActivityViewModel? = null
    var scope: CoroutineScope? = null
    var helper: PdfUiHelper? = null

    /** The request of the PDF being opened (app.pdf.ui.PdfRequestHolder). */
    var holder: Any? = null
}
