/*
 * Wraps SpeedometerTypePickerContent as a composable object, so a picker with a fixed index and
 * selection callback can be stored and passed as a value; it adds no layout of its own.
 */
package app.speedometer.dialogs

import androidx.compose.runtime.Composable

class SpeedometerTypePicker(
    val selectedIndex: Int,
    val selectSpeedometerType: (Int) -> Unit
) : @Composable ()->Unit {

    @Composable
    override fun invoke() {
        SpeedometerTypePickerContent(selectedIndex=selectedIndex, selectSpeedometerType=selectSpeedometerType)

    }
}
