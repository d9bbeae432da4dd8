package privelor

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriveLorDialogTest {

    @Test
    fun weightAndTiltGiveTheBrakingForceInKn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PriveLorDialog().apply { arguments = bundleOf("weight" to 1000, "tilt" to 10) }
        val view = dialog.onCreateView(activity.layoutInflater, null, null)!!
        dialog.onViewCreated(view, null)
        // 1000 t on 10 ‰: the slope part 98.1 kN times 1.4 is more than slope plus 25 N/t.
        assertEquals("137.34 kN", dialog.tvResult.text.toString())

        dialog.etWeight.setText("2000")
        assertEquals("274.68 kN", dialog.tvResult.text.toString())
        // 2000 t on 5 ‰: 98.1 + 50 kN is now the larger one.
        dialog.etTilt.setText("5")
        assertEquals("148.1 kN", dialog.tvResult.text.toString())
    }
}
