/*
 * Passes every given record's instruction ID to the view model's acquainted controller in one
 * insertAcq call, and logs any exception instead of rethrowing it.
 */
package app.spo.download

import android.util.Log
import cz.melterel.etd.spo.ui.viewmodel.SPODetailActivityViewModel
import app.spo.model.SpoRecord

class InsertAcquaintedJob(private val viewModel: SPODetailActivityViewModel, private val records: List<SpoRecord>) {
    suspend operator fun invoke() {
        try {
            val key = viewModel.acquaintedController
            key.insertAcq(records.map{it.instructionId})
        } catch (e: Exception) {
            Log.e("SPOXMlViewModel", "setAcq failed ${e.message}")
        }
    }
}
