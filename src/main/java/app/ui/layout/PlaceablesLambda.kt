/*
 * Places every placeable with the measurable at the same index through
 * ColumnMeasurePolicy.placeChild, reading the shared width and height refs when invoked rather
 * than when built.
 */
package app.ui.layout

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

class PlaceablesLambda(
    val placeables: Array<Placeable?>,
    val measurables: List<F0.L_2>,
    val measureScope: F0.O_2,
    val width: Ref.IntRef,
    val height: Ref.IntRef,
    val policy: TaskListener
) : Function1<F0.Z_2, Unit> {
    override fun invoke(scope: F0.Z_2) {
        var i = 0
        for (placeable in placeables) {
            // measurables must be at least as long as placeables, and each placeable must be
            // non-null for the cast below.
            val measurable = measurables[i]
            val layoutDirection = measureScope.layoutDirection
            val alignment = policy.alignment
            ColumnMeasurePolicy.placeChild(scope, placeable as Placeable, measurable, layoutDirection, width.element, height.element, alignment)
            i++
        }
    }
}
