/*
 * Suspending extension that passes acqList straight to acquaintedController.insertAcq.
 */
package app.spo.download

import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel

suspend fun SPOPDFViewmodel.InsertAcquaintedCoroutine(acqList: List<String>) {
    (acquaintedController.insertAcq(
        acqList
        ))

}
