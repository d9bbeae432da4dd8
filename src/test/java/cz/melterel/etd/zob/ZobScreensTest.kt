/*
 * Drives ZobActivity and the VVActivity it opens under Robolectric, against one StubBackend server
 * that both tests share. The first test waits for ZOB 501 to load, uses the brake-force calculator
 * dialog, follows the VV button, and then backs out through the acknowledgment dialog. The second
 * test asks for an id the server does not know. Asynchronous loads are awaited with waitUntil, and
 * work posted to the main looper is run with an explicit idle before any assertion that depends on
 * it.
 */
package cz.melterel.etd.zob

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.vv.VVActivity
import cz.melterel.etd.zob.ui.ZobActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import privelor.PriveLorDialog
import android.view.View
import stubs.backend.StubBackend
import testing.waitUntil

/** The ZOB acknowledgment screen and its VV against the stub: ZOB 501 and VV 701 of train 1234. */
@RunWith(RobolectricTestRunner::class)
class ZobScreensTest {

    companion object {
        /**
         * Assigned once in startStub; both tests and stopStub read it.
         */
        private lateinit var server: StubBackend

        @BeforeClass @JvmStatic
        fun startStub() {
            server = StubBackend.start(0)
            // Runs once per class in @BeforeClass, so the app is set up this way before either
            // test builds an activity.
            StubBackend.pointAppAtThis(server)
        }

        @AfterClass @JvmStatic
        fun stopStub() = server.stop()
    }

    @Test
    fun theZobIsFetchedOpensItsVvAndIsAcknowledgedOnLeaving() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ZobActivity::class.java)
            .putExtra("zob_id", 501L).putExtra("vv_id", 701L).putExtra("start_station", "Praha hl.n.")
            .putExtra("end_station", "Kolín").putExtra("tr_ident", "TR-CZ54-1234-2026")
        val zob = Robolectric.buildActivity(ZobActivity::class.java, intent).setup().get()
        // The fetch is asynchronous, so zobAcquaintance stays null until it completes; waitUntil
        // advances the main looper in 50 ms steps and fails after 20 s.
        waitUntil("the ZOB") { zob.binding.zobAcquaintance != null }
        assertEquals(501L, zob.binding.zobAcquaintance?.zobId)

        // the brake-force calculator, from its button: its result shown with the ZOB
        zob.binding.btnPriveLor.performClick()
        // The click only posts the dialog's fragment transaction; without this idle,
        // findFragmentByTag returns null and the cast on the next line throws.
        shadowOf(Looper.getMainLooper()).idle()
        val calculator = zob.supportFragmentManager.findFragmentByTag("PriveLorFragment") as PriveLorDialog
        calculator.etWeight.setText("1000")
        calculator.etTilt.setText("10")
        // Checked before the calculator's button is pressed, so the ZOB screen shows the result
        // while the fields change; 1000 and 10 give 137.34 kN, as PriveLorDialogTest works out.
        assertEquals("137.34 kN", zob.binding.contentLayout.tvBrakeForce.text.toString())
        calculator.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        zob.binding.btnOpenVV.performClick()
        // Robolectric records the started intent instead of launching it, so the test builds
        // VVActivity from that intent itself.
        val vvIntent = shadowOf(zob).nextStartedActivity
        assertEquals(VVActivity::class.java.name, vvIntent.component?.className)
        val vv = Robolectric.buildActivity(VVActivity::class.java, vvIntent).setup().get()
        val statement = vv.findViewById<TextView>(R.id.vv_statement)
        waitUntil("the VV statement") { statement.text.isNotEmpty() }
        // The statement text is the assertion message, so a failure shows what was displayed.
        assertTrue(statement.text.toString(), statement.text.startsWith("Praha hl.n."))

        // Leaving asks for the acknowledgment; "Ano" sends it and leaves.
        zob.onBackPressed()
        // The back press shows the dialog; the cast fails if the latest dialog is not an
        // AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the positive click before the flag and the finishing state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(zob.viewModel.needsAcknowledgment)
        assertTrue(zob.isFinishing)
    }

    @Test
    fun anUnknownZobShowsItsDownloadFailure() {
        // Only the id and tr_ident are given; the server has no ZOB 999.
        val intent = Intent(RuntimeEnvironment.getApplication(), ZobActivity::class.java)
            .putExtra("zob_id", 999L).putExtra("tr_ident", "TR-CZ54-1234-2026")
        val zob = Robolectric.buildActivity(ZobActivity::class.java, intent).setup().get()
        // the stub knows no ZOB 999: a toast, the content hidden, and no error text (the first commit's own way)
        waitUntil("the failure") { ShadowToast.getTextOfLatestToast() == "Nepodařilo se stáhnout zprávu o brzdění" }
        // INVISIBLE is checked rather than GONE.
        assertEquals(View.INVISIBLE, zob.binding.contentView.visibility)
        // The error text view stays empty; the failure is reported only by the toast.
        assertEquals("", zob.binding.tvErrorMsg.text.toString())
    }
}
