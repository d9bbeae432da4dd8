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
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import app.filedownload.FileType
import app.filedownload.Train2
import app.settings.SpeedometerStore
import app.ui.station.SpeedometerType
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.xmlttp.model.RegistrationData2
import filedownload.Train
import options.LineOption
import org.robolectric.shadows.ShadowLooper

/**
 * The speedometer choice: the main screen's chooser before an integrated timetable's registration
 * stores the picked type; the Compose card reports a pick's position and the confirmation.
 */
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

    @Test
    fun theMainScreenAsksForTheSpeedometerBeforeAnIntegratedTimetableAndStoresIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getMainViewModel().train = Train(
            Train2(1234, "Os", 0, Long.MAX_VALUE, null, "Kolín", null, null, "CD", null, null, 0, "PA1", "TR1", FileType.XML, "TT_1234.xml"),
            true, LineOption.INTEGRATED
        )
        activity.processRegistration(RegistrationData2("1234", "PA1", "TT_1234.xml", "CD", false, "TR1", false))
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogChooseSpeedometer") as DialogFragment
        dialog.requireView().findViewById<RadioButton>(R.id.radioButton3).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(SpeedometerType.SPEEDOMETER_N_UP_18, SpeedometerStore(activity).getSpeedometerType())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("DialogChooseSpeedometer"))
    }
}
