package cz.melterel.etd.pdfactivity

/** A toast the PDF screens show. */
data class EtdToastMessage(val text: String, val long: Boolean = false)

/** Why a PDF screen closes; [resultCode] goes back to the screen that opened it. */
data class EtdExitResult(val resultCode: Int, val message: String? = null)
