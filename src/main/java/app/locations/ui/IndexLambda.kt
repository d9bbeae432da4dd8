/*
 * Callback picked by type: type 2 places every Placeable in seeds at offset (0, 0), stacking them
 * on the layout origin, while other types read seeds at the Int argument and return null.
 */
package app.locations.ui

import androidx.compose.ui.layout.Placeable

class IndexLambda(
    val type: Int,
    val seeds: List<*>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            2 -> {
                val scope = p1 as Placeable.PlacementScope
                for (i in seeds.indices) {
                    with(scope) { (seeds[i] as Placeable).place(0, 0) }
                }
                return Unit
            }

            else -> {
                val i = p1 as Int
                seeds[i]
                return null
            }
        }
    }
}
