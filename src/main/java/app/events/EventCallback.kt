package app.events

import app.spo.model.FilterType
import cz.melterel.etd.pdfactivity.spo.SPOTrainPDFActivityViewModel

/**
 * An event handed to an owner; [kind] 8: the day filter chosen on the SPO PDF screen goes to its view model
 * (app.spo.ui.ScreenLambda kind 5), as TaggedScreenCallback kind 6 hands the dialog's on.
 */
class EventCallback(private val kind: Int, private val owner: Any) : (FilterType) -> Unit {
    override fun invoke(type: FilterType) {
        (owner as SPOTrainPDFActivityViewModel).setFilterType(type)
    }
}
