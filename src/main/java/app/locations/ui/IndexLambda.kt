package app.locations.ui

import F0.Z_2
import F0.a0_2

class IndexLambda(
    val type: Int,
    val seeds: List<*>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            // Type 2 applies every seed to the scope in list order, then returns Unit.
            2 -> {
                val scope = p1 as Z_2
                for (i in seeds.indices) {
                    Z_2.f(scope, seeds[i] as a0_2, 0, 0)
                }
                return Unit
            }

            else -> {
                // Out-of-range indices throw. Otherwise the result is always null.
                val i = p1 as Int
                seeds[i]
                return null
            }
        }
    }
}
