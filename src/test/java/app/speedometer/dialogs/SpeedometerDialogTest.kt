package app.speedometer.dialogs

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.ComposeTree

/** The Compose speedometer card: a pick reports its position, confirming reports done. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h1000dp")
class SpeedometerDialogTest {
    @Test
    fun pickingATypeAndConfirming() {
        val selected = mutableIntStateOf(0)
        var done: Boolean? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SpeedometerDialog(80, { selected.intValue = it }, true, { done = it }, selected).invoke()
        }
        val screen = ComposeTree(activity)
        screen.waitForText("80 km/h")
        screen.click("Tachometr 3")
        assertEquals(2, selected.intValue)
        screen.click("Potvrdit")
        assertEquals(true, done)
    }
}
