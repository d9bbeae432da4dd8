package app.evmerio

import cz.melterel.etd.pdfactivity.evmerio.PDFEvmerioActivity

/** PDFEvmerioActivity's callbacks; kind 10: its header's tap expands or collapses the route. */
class EvmerioLambda(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        (target as PDFEvmerioActivity).viewModel.toggle()
    }
}
