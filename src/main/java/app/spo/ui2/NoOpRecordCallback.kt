/*
 * A record-and-flag callback that ignores both of its arguments and does nothing.
 */
package app.spo.ui2

import app.spo.model.SpoRecord

internal class NoOpRecordCallback : Function2<SpoRecord, Boolean, Unit> {
    override fun invoke(p1: SpoRecord, p2: Boolean) {
    }
}
