package cz.melterel.etd.spo.ui

import android.content.Intent
import app.search.SearchFragment
import app.spo.model.SpoItem
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.spo.domain.SPOMetaData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import testing.ComposeTree
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import cz.melterel.etd.model.database.tables.UserEntity

/** "Seznam SPO" and the SPO PDF and XML details against the stub's two SPO files. */
@RunWith(RobolectricTestRunner::class)
class SpoScreensTest {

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

    @Test
    fun theDetailShowsATabPerFileAndConfirmsTheAcquaintance() {
        // the two files ticked in "Seznam SPO", as its "Otevřít SPO - PDF" (SpoItemsFileOpener) hands them on
        val items = listOf(SpoItem(11, "SPO_KOLIN_NYMBURK", "sudý", LocalDate.of(2026, 11, 1), LocalDate.of(2027, 3, 31), false),
            SpoItem(12, "SPO_BRNO_BRECLAV", null, LocalDate.of(2026, 12, 1), LocalDate.of(2027, 1, 31), false))
        val intent = Intent(RuntimeEnvironment.getApplication(), SPOPDFDetailActivity::class.java)
            .putParcelableArrayListExtra("meta_data_list", ArrayList(items.map { SPOMetaData(it.id.toString(), it.name, it.filePath) }))
        val detail = Robolectric.buildActivity(SPOPDFDetailActivity::class.java, intent).setup().get()
        val screen = ComposeTree(detail)
        screen.waitForText("Potvrdit seznámení")
        // a tab per file, by its id; "Vše" (all files) is the one shown first
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("11", "12")))

        screen.click("Potvrdit seznámení")
        screen.waitForText("Seznámeno")
    }

    @Test
    fun aRefusedDownloadOffersToSignOut() {
        val detail = Robolectric.buildActivity(SPOPDFDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SPOPDFDetailActivity::class.java)).setup().get()
        val screen = ComposeTree(detail)
        val repo = detail.getViewModel().userRepo
        runBlocking { repo.insertUser(UserEntity(null, "token", "Jan Novák", "D001", "12345", "T1", null, null, null)) }
        // the view model's HTTP 401 (DetailScreenContent's collector) opens the dialog; "Ano" deletes the driver
        detail.getViewModel().eventChannel.trySend(true)
        screen.waitForText("Neoprávněný přístup")
        screen.click("Ano", exact = true)
        screen.waitUntil("the driver deleted") { runBlocking { repo.getUser() } == null }
    }

    @Test
    fun theXmlDetailListsTheFilesRecordsAndConfirmsTheAcquaintance() {
        // the file ticked in "Seznam SPO", as its "Otevřít SPO - XML" (ClickActionLambda 0) hands it on; the stub is
        // down as the detail opens, so the file fails and "Zkusit znovu" (DetailCallback kind 2) fetches it again
        val port = java.net.URI(server.url()).port
        server.stop()
        val intent = Intent(RuntimeEnvironment.getApplication(), SPOXMLDetailActivity::class.java)
            .putParcelableArrayListExtra("meta_data_list", arrayListOf(SPOMetaData("11", "SPO_KOLIN_NYMBURK", "1.11.2026")))
        val detail = Robolectric.buildActivity(SPOXMLDetailActivity::class.java, intent).setup()
        val screen = ComposeTree(detail.get())
        screen.waitForText("Zkusit znovu", 15_000)
        server = StubBackend.start(port)
        screen.click("Zkusit znovu")
        screen.waitForText("Oprava svršku", 15_000)
        assertTrue(screen.hasText("Výluka koleje č. 2"))

        screen.click("Potvrdit seznámení")
        screen.waitForText("SEZNÁMENO")
        detail.destroy()
    }

    @Test
    fun theTrackListShowsTheStubsTracksAndOpensTheTickedOne() {
        // the main screen's train search, whose "SPO" button opens "Seznam SPO"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ComposeTree(main)
        screen.settle()
        (main.supportFragmentManager.findFragmentByTag("MAIN") as SearchFragment).binding.btnViewSpo.performClick()
        screen.waitForText("SPO_KOLIN_NYMBURK", 15_000)
        assertTrue(screen.hasText("SPO_BRNO_BRECLAV"))
        // the list's search field (SpoTracksContent's, through InputEventForwarder 0) filters the files by name
        screen.typeIn(0, "BRNO")
        screen.waitUntil("KOLIN filtered out") { !screen.hasText("SPO_KOLIN_NYMBURK") }
        screen.typeIn(0, "")
        screen.waitForText("SPO_KOLIN_NYMBURK")

        screen.click("SPO_KOLIN_NYMBURK")
        screen.click("Otevřít SPO - PDF")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SPOPDFDetailActivity::class.java.name, opened.component?.className)
        assertEquals(listOf("11"), opened.getStringArrayListExtra("tracks"))
        // and in the SPO XML detail
        screen.click("Otevřít SPO - XML")
        val xml = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SPOXMLDetailActivity::class.java.name, xml.component?.className)
        assertEquals(listOf("SPO_KOLIN_NYMBURK"), xml.getParcelableArrayListExtra<SPOMetaData>("meta_data_list")!!.map { it.name })
    }
}
