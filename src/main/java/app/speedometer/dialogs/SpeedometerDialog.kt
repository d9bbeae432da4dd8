/*
 * Frames SpeedometerContent in a fixed-width card with a gradient border. All five values are
 * passed through unchanged, and a new SpeedometerContent is built on each composition of the
 * Surface content.
 */
package app.speedometer.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState as ParcelableSnapshotMutableIntState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

class SpeedometerDialog(    val speed: Int,
                         val items: (Int) -> Unit,
                         val showMessage: Boolean,
                         val onDone: (Boolean) -> Unit,
                            val selectedIndex:  ParcelableSnapshotMutableIntState
) : @Composable ()->Unit {

    @Composable
    override fun invoke() {
        // The 450 dp box paints a two-colour linear gradient in a 16 dp rounded shape. The 3 dp
        // padding then insets the Surface, so the gradient shows as a 3 dp border around it.
        Box(
            modifier = Modifier
                .width(450.dp)
                .background(
                    Brush.linearGradient(listOf(Color(0xFFEB1C24), Color(0xFF022F65))),
                    RoundedCornerShape(16.dp)
                )
                .padding(3.dp)
        ) {
            // The Surface corner radius is 13 dp, the outer 16 dp minus the 3 dp border, so the
            // inner and outer curves stay concentric.
            Surface(
                shape = RoundedCornerShape(13.dp),
                color = colorResource(R.color.colorWhite),
                tonalElevation = 8.dp,
                // SpeedometerContent is called, not handed over: as a class its composable invoke
                // is not the (Composer, Int) function Surface calls.
                content = { SpeedometerContent(
                    speed = speed,
                    items = items,
                    showMessage = showMessage,
                    onDone = onDone,
                    selectedIndex = selectedIndex).invoke() }
            )
        }
    }
}
