/*
 * Drives the PDF timetable activities under Robolectric against a stub backend shared by the
 * class. downloadedTrain1234 stores a resource PDF for train 1234 in the file table and returns
 * the launch intent with the extras the screen reads. Each test starts an activity from that
 * intent and checks one area: loaded pages and the day filter, the SPO dialog, the floating action
 * row, push banners, or the Evmerio and ETCS viewers.
 */
package cz.melterel.etd.pdfactivity

import android.content.Intent
import app.filedownload.ConnectivityMode
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.model.database.tables.FileEntity
import cz.melterel.etd.model.network.response.TrainIdent
import cz.melterel.etd.model.repositories.FileSJRRepository
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AppCompatDelegate
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import cz.melterel.etd.model.network2.requests.FileRequestHv
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import app.spo.model.FilterType
import cz.melterel.etd.pdfactivity.etcs.PDFETCSActivity
import cz.melterel.etd.pdfactivity.evmerio.PDFEvmerioActivity
import testing.ComposeTree
import stubs.backend.StubBackend
import testing.waitUntil

/** The PDF timetable screens against the stub: train 1234's downloaded SJR PDF. */
@RunWith(RobolectricTestRunner::class)
class PdfViewersTest {

    companion object {
        private lateinit var server: StubBackend

        @BeforeClass @JvmStatic
        fun startStub() {
            server = StubBackend.start(0)
            StubBackend.pointAppAtThis(server)
        }

        @AfterClass @JvmStatic
        fun stopStub() = server.stop()
    }

    /**
     * AppCompatDelegate's default night mode is static for the whole process, so a test that
     * switches to night mode would carry it into the next test without this reset after each one.
     */
    @After
    fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    /** Train 1234's PDF as the download stores it (FileDownloadViewModel.saveFileAndSendQuittance), and PdfOpenObserver's extras. */
    private fun downloadedTrain1234(): Intent {
        val app = RuntimeEnvironment.getApplication() as EtdApp
        // The PDF bytes come from the resources next to StubBackend's class.
        val bytes = StubBackend::class.java.getResourceAsStream("files/SJR_1234.pdf")!!.readBytes()
        // The PA ident here is the same one passed to the entity and to the paIdent extra below.
        val ident = TrainIdent(1234, "Os", null, null, null, null, null, null, "PA-CZ54-1234-2026")
        // Blocking makes sure the row is stored before the intent is returned and the activity
        // starts reading it.
        runBlocking {
            FileSJRRepository((app.generatedComponent() as AppModule).databaseInstanceProvider.get().fileDao)
                .saveFileToDatabase(FileEntity("SJR_1234.pdf", ident, "PA-CZ54-1234-2026", System.currentTimeMillis(), bytes))
        }
        // The filename extra names the row just saved, and FILTER_TYPE defaults to NONE.
        return Intent(app, PDFActivity::class.java)
            .putExtra("via", "Kolín").putExtra("destination", "Kolín").putExtra("id", 1234)
            .putExtra("paIdent", "PA-CZ54-1234-2026").putExtra("isMidnight", false).putExtra("train_number", 1234)
            .putExtra("connectivity", ConnectivityMode.ONLINE).putExtra("filename", "SJR_1234.pdf")
            .putExtra("trainTransportID", "TR-CZ54-1234-2026").putExtra("FILTER_TYPE", "NONE")
    }

    @Test
    fun aDownloadedTrainsPdfOpensWithItsPagesAndDayFilterAndSyncsItsLinesEtcsFiles() {
        // with the download's file request, as the search's opener passes it
        val request = FileRequestHv("", "D001", "SJR_1234.pdf", 0, 0, false, "PA-CZ54-1234-2026", "", "1234", "", 0L, "")
        // setup() takes the activity through create, start and resume to visible before the test
        // touches it.
        val activity = Robolectric.buildActivity(PDFActivity::class.java, downloadedTrain1234().putExtra("hv_file_request", request)).setup().get()
        // Pages load asynchronously, so without waiting the page count would still be 0.
        waitUntil("the PDF's pages") { activity.binding.pdfView.pageCount > 0 }
        // the file's line (the stub's Praha - Kolín) has its ETCS file downloaded and stored
        val storage = ((RuntimeEnvironment.getApplication() as EtdApp).generatedComponent() as AppModule).pdfStorageControllerProvider.get()
        waitUntil("the line's ETCS file") { storage.getFileByName("ETCS_PRAHA_KOLIN.xml") != null }
        // downloaded, not the app's own file: the watermarked branch
        assertEquals(false, activity.viewModel.isLocal)
        assertEquals(activity.binding.pdfView.pageCount, activity.viewModel.zoom)

        val screen = ComposeTree(activity)
        screen.waitForText("Dnes")
        // Tapping "Zítra" is expected to switch the SPO view model's filter to TOMORROW.
        screen.click("Zítra")
        assertEquals(FilterType.TOMORROW, activity.spoViewModel.state.value)

        // The up button asks for confirmation instead of finishing at once.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals("Ukončit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // its "Ano" ends the screen
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The main looper is idled so that the finish triggered by the click is processed before
        // isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSpoButtonOpensTheTrainsSpoDialog() {
        // The controller is kept so the activity can be destroyed at the end of the test.
        val controller = Robolectric.buildActivity(PDFActivity::class.java, downloadedTrain1234()).setup()
        val screen = ComposeTree(controller.get())
        screen.click("SPO", exact = true)
        // the train has no SPO files: the notice, with the dialog's acquaintance and its actions
        screen.waitForText("Pro pojížděný úsek trati není vydán žádný pokyn v SPO")
        assertTrue(screen.hasText("Seznámen") && screen.hasText("Menu"))
        screen.click("Zavřít")
        // Settling lets the dismissal run before the fragment is looked up by its tag.
        screen.settle()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("SPOPDFDialog"))
        controller.destroy()
    }

    @Test
    fun theFabRowLocksTheScreenOpensItsEtcsViewAndSwitchesToNightMode() {
        // the screen's row of floating actions (RowFabMenuContent, through LambdaAction 23)
        val controller = Robolectric.buildActivity(PDFActivity::class.java, downloadedTrain1234()).setup()
        val activity = controller.get()
        val screen = ComposeTree(activity)
        screen.click("Zamknout")
        // The lock action sets the view model's isLocked flag.
        assertTrue(activity.viewModel.isLocked)
        screen.click("ETCS", exact = true)
        // The ETCS action starts PDFEvmerioActivity, which is read from the next started activity.
        assertEquals(PDFEvmerioActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        screen.click("Noční režim")
        // The night-mode choice is stored in "shared_pref_2", which dayMode does not clear.
        assertTrue(activity.getSharedPreferences("shared_pref_2", 0).getBoolean("night_mode_status", false))
        controller.destroy()
    }

    @Test
    fun theSpoDialogListsTheSpoOfTheTrainsLinesAndOffersItsDayFilter() {
        // with the download's file request (the file's line Praha - Kolín), for a run whose day filter is TOMORROW
        val request = FileRequestHv("", "D001", "SJR_1234.pdf", 0, 0, false, "PA-CZ54-1234-2026", "", "1234", "", 0L, "")
        // This FILTER_TYPE replaces the "NONE" set in downloadedTrain1234, because putExtra
        // overwrites a value under the same key.
        val activity = Robolectric.buildActivity(PDFActivity::class.java, downloadedTrain1234()
            .putExtra("hv_file_request", request).putExtra("FILTER_TYPE", "TOMORROW")).setup().get()
        val screen = ComposeTree(activity)
        // the driver chooses today's records on the filter bar; the dialog offers the run's two days again
        screen.waitForText("Dnes")
        // Choosing "Dnes" sets the filter to NONE even though the run was opened with TOMORROW.
        screen.click("Dnes", exact = true)
        assertEquals(FilterType.NONE, activity.spoViewModel.state.value)
        screen.click("SPO", exact = true)
        screen.waitForText("SPO_PRAHA_KOLIN")
        // The date is computed from now so it matches the test's own day. With the "d.M." format,
        // 31 December gives "1.1.".
        val tomorrow = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("d.M."))
        // The dump of all texts is the failure message, so a failing run shows what the screen
        // held.
        assertTrue(screen.texts().toString(), screen.hasText("(Dnes)") && screen.hasText(tomorrow))
        // Picking tomorrow's date in the dialog puts the filter back to TOMORROW.
        screen.click(tomorrow)
        assertEquals(FilterType.TOMORROW, activity.spoViewModel.state.value)
    }

    @Test
    fun pushMessagesShowTheirBannerOverThePdf() {
        val activity = Robolectric.buildActivity(PDFActivity::class.java, downloadedTrain1234()).setup().get()
        // each message as Firebase hands it to the app's messaging service, which relays it to the open screen
        val service = Robolectric.buildService(cz.melterel.etd.model.network.firebase.MyFirebaseMessagingService::class.java).get()
        val panel = activity.binding.messagePanel
        // Each pair holds a message type and its expected "message|button" texts, which are
        // compared below as one joined string.
        for ((type, texts) in listOf("NEW_ZOB" to "Nové zob|ZOBRAZIT SEZNAM", "NEW_TJR" to "Nové TJŘ|Načíst tjř")) {
            service.onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("etd@fcm.googleapis.com")
                .setData(mapOf("type" to type, "zob_id" to "7")).build())
            // Idling lets the relayed message reach the panel on the main thread before it is
            // checked.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(android.view.View.VISIBLE, panel.root.visibility)
            assertEquals(texts, "${panel.messageText.text}|${panel.buttonText.text}")
        }
    }

    @Test
    fun theEvmerioAndEtcsViewersShowTheirFiles() {
        // setClass keeps every extra of the intent and only retargets it at PDFEvmerioActivity.
        val evmerio = Robolectric.buildActivity(PDFEvmerioActivity::class.java,
            downloadedTrain1234().setClass(RuntimeEnvironment.getApplication(), PDFEvmerioActivity::class.java)).setup().get()
        waitUntil("the Evmerio PDF's pages") { evmerio.binding.pdfView.pageCount > 0 }
        // The page info shows the first page over the total, for example "1 / 3" for a three-page
        // PDF.
        assertEquals("1 / ${evmerio.binding.pdfView.pageCount}", evmerio.viewModel.pageInfo.value)

        // an ETCS document as the ETCS sync stores it
        val app = RuntimeEnvironment.getApplication() as EtdApp
        (app.generatedComponent() as AppModule).pdfStorageControllerProvider.get().savePdfToAppSpecificExternalStorage("ETCS_1.pdf",
            StubBackend::class.java.getResourceAsStream("files/SJR_771.pdf")!!.readBytes())
        // The ETCS viewer gets only the filename extra, which names the PDF saved just above.
        val etcs = Robolectric.buildActivity(PDFETCSActivity::class.java,
            Intent(app, PDFETCSActivity::class.java).putExtra("filename", "ETCS_1.pdf")).setup().get()
        waitUntil("the ETCS PDF's pages") { etcs.binding.pdfView.pageCount > 0 }
        assertTrue(etcs.binding.pdfView.pageCount > 0)
        // the shown document's button (ScreenContent, restart scope PdfEtcsFabHandler) switches to night mode
        ComposeTree(etcs).clickTag("nightModeFab")
        // The flag is read from the application's preferences, the same "shared_pref_2" file the
        // activity writes to.
        assertTrue(app.getSharedPreferences("shared_pref_2", 0).getBoolean("night_mode_status", false))
    }
}
