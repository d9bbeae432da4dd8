/*
 * Packs two unrelated actions into one function object: kind picks the branch, and owner and
 * payload are cast to the types that branch expects, so a mismatched kind fails with
 * ClassCastException.
 */
package cz.melterel.etd.model.database.daos

import cz.melterel.etd.main.fragments.bugreports.model.BugReportDTO
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import app.spo.model.SpoRecord
import app.station.XmlItemsAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class DispatchingCallback(
    val owner: Any?,
    val kind: Int,
    val payload: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val dao = owner as BugReportDao
                val report = payload as BugReportDTO
                // p1 must be the caller's continuation, and the result is either the insert's
                // value or the coroutine suspension marker.
                @Suppress("UNCHECKED_CAST")
                suspend { dao.insertBugReportWithFiles(report) }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
            }
            else -> {
                (owner as XmlItemsAdapter).rowCallback.spoCancelled.setCancelled(
                    (payload as SpoRecord).instructionId,
                    p1 as Boolean,
                )
                Unit
            }
        }
    }
}
