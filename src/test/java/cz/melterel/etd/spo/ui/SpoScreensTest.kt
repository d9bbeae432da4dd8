package cz.melterel.etd.spo.ui

import android.content.Intent
import androidx.core.content.IntentCompat
import base.BaseActivity
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.ui.fragments.SPOTracksFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import testing.ComposeTree
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** "Seznam SPO" and the SPO PDF detail against the stub's two SPO files. */
@RunWith(RobolectricTestRunner::class)
class SpoScreensTest {

    /** Hosts the list as MainActivity's frag_content does (ButtonClickListener kind 1). */
    class Host : BaseActivity()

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

    private fun openList(): Pair<Host, ComposeTree> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SPOTracksFragment()).commitNow()
        return host to ComposeTree(host).also { it.waitForText("SPO_BRNO_BRECLAV") }
    }

    /** Ticks name's row and opens the ticked files: the detail screen's intent. */
    private fun openFiles(host: Host, list: ComposeTree, vararg names: String): Intent {
        names.forEach { list.click(it) }
        list.click("Otevřít SPO - PDF")
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun theListSelectsSearchesAndFiltersByDay() {
        val (host, list) = openList()
        list.click("SPO_KOLIN_NYMBURK")
        list.click("Odznačit vše")
        list.type("BRNO")
        assertFalse(list.hasText("SPO_KOLIN_NYMBURK"))
        val intent = openFiles(host, list, "SPO_BRNO_BRECLAV")
        assertEquals(SPOPDFDetailActivity::class.java.name, intent.component?.className)
        assertEquals(listOf("SPO_BRNO_BRECLAV"),
            IntentCompat.getParcelableArrayListExtra(intent, "meta_data_list", SPOMetaData::class.java)!!.map { it.name })

        // Brno - Břeclav is valid from 1 December 2026: a day before it, it is not listed.
        list.type("")
        repeat(ChronoUnit.DAYS.between(LocalDate.of(2026, 11, 30), LocalDate.now()).toInt()) { list.click("<") }
        assertTrue(list.hasText("SPO_KOLIN_NYMBURK"))
        assertFalse(list.hasText("SPO_BRNO_BRECLAV"))
    }

    @Test
    fun theDetailShowsATabPerFileAndConfirmsTheAcquaintance() {
        val (host, list) = openList()
        val detail = Robolectric.buildActivity(SPOPDFDetailActivity::class.java,
            openFiles(host, list, "SPO_KOLIN_NYMBURK", "SPO_BRNO_BRECLAV")).setup().get()
        val screen = ComposeTree(detail)
        screen.waitForText("Potvrdit seznámení")
        // a tab per file, by its id; "Vše" (all files) is the one shown first
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("11", "12")))

        screen.click("Potvrdit seznámení")
        screen.waitForText("Seznámeno")
    }
}
