package app.spo.callbacks

import app.spo.ui.TrainPdfFragment

/** Dismisses a notice; kind 7: the SPO PDF dialog's notice (showNotice back to false). */
class NoticeDismissLambda(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        (target as TrainPdfFragment).pdfViewModel.value.showNotice.value = false
    }
}
