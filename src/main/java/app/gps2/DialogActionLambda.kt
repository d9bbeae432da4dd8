package app.gps2

import app.spo.ui.TrainPdfFragment

/**
 * A dialog's action; kind 2: the SPO PDF dialog's "back to menu" (SPOPDFScreenActions.backToMenu):
 * the dialog and the PDF screen under it close, back to the menu.
 */
class DialogActionLambda(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        val fragment = target as TrainPdfFragment
        fragment.dismiss()
        fragment.requireActivity().finish()
    }
}
