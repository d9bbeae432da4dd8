package renveza

import V.t_2
import V.u_2
import trainui.TrainComposables

class RouteSearchInvoker(
    @JvmField val flags: Int,
    @JvmField val from: String,
    @JvmField val to: String,
    @JvmField val departure: String,
    @JvmField val arrival: String,
    @JvmField val note: String?,
    ) : (t_2, Int) -> Unit {
    /**
     * changed is ignored. flags are passed on with the lowest bit always set.
     */
    override fun invoke(composer: t_2, changed: Int) {
        TrainComposables.RouteSummary(from, to, departure, arrival, note, composer, u_2.a0(flags or 1))
    }
}
