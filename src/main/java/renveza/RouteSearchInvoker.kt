/*
 * Stores four route strings and an optional note, then renders them through RouteSummary when
 * invoked. The changed argument is ignored, and the stored flags, with bit 0 set, are passed
 * through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renveza

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import trainui.TrainComposables

class RouteSearchInvoker(
    @JvmField val flags: Int,
    @JvmField val from: String,
    @JvmField val to: String,
    @JvmField val departure: String,
    @JvmField val arrival: String,
    @JvmField val note: String?,
    ) : (t_2, Int) -> Unit {
    override fun invoke(composer: t_2, changed: Int) {
        TrainComposables.RouteSummary(from, to, departure, arrival, note, composer, updateChangedFlags(flags or 1))
    }
}
