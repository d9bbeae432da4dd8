/*
 * Places one child through ColumnMeasurePolicy.placeChild, using the width and height fixed at
 * construction and the policy's alignment read at invocation.
 */
package app.ui.layout

import androidx.compose.ui.layout.Placeable

class PlacementLambda(
    val placeable: Placeable,
    val measurable: F0.L_2,
    val measureScope: F0.O_2,
    val width: Int,
    val height: Int,
    val policy: TaskListener
) : Function1<F0.Z_2, Unit> {
    override fun invoke(scope: F0.Z_2) {
        val layoutDirection = measureScope.layoutDirection
        val alignment = policy.alignment
        ColumnMeasurePolicy.placeChild(scope, placeable, measurable, layoutDirection, width, height, alignment)
    }
}
