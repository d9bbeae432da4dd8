package cz.melterel.etd.xmlttp

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.spo.model.SpoRecord
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import testing.ComposeTree
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filedownload.ConnectivityMode
import app.spo.model.FilterType
import cz.melterel.etd.main.openXmlIntent
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.network.response.TrainIdent
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16
import cz.melterel.etd.xmlttp.model.Repositories
import kotlinx.coroutines.runBlocking
import options.LineOption
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import app.ui.station.RailCrossStationItem
import app.ui.station.StationItem
import app.station.ToggleSortOrder
import app.station.XmlFragmentUiHandler
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import cz.melterel.etd.evmerio.test.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.io.File
import java.time.Duration

/** The XML timetable ride screen of train 1234 (its file downloaded), against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class TimetableScreenTest {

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

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun openTrain1234(): XmlTTPActivityA16 = openTrain1234(LineOption.NORMAL_XML) as XmlTTPActivityA16

    @Suppress("UNCHECKED_CAST")
    private fun openTrain1234(option: LineOption): XmlBaseActivity {
        val app = RuntimeEnvironment.getApplication()
        val xml = File("stubs/backend/data/stubs/backend/files/TT_1234.xml").readText()
        runBlocking {
            Repositories(DatabaseInstance.getInstance(app)).fileXmlRepository.saveFileToDatabaseWithChunks(
                FileXMLEntity("TT_1234.xml", TrainIdent(1234, "Os", null, null, null, null, null, listOf(1L), "PA-CZ54-1234-2026"),
                    System.currentTimeMillis(), "PA-CZ54-1234-2026", xml, 1L, false, 1L), false)
        }
        val intent = openXmlIntent(app, ConnectivityMode.ONLINE, true, 0, false, false, "PA-CZ54-1234-2026", 1234, "TT_1234.xml",
            "", "5457076", null, option, "", "", false, System.currentTimeMillis(), FilterType.NONE, 0L)
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<XmlBaseActivity>, intent).setup().get()
        settle(3000)
        return activity
    }

    @Test
    fun timetableOpensWithRowsHeaderAndSidePanel() {
        val activity = openTrain1234()
        // the header's top line, the header, the rows and the side panel are on the screen
        for (panel in listOf(R.id.fragment_header_top_line, R.id.fragment_header, R.id.fragment1, R.id.fragment_side_panel)) {
            assertNotNull(activity.supportFragmentManager.findFragmentById(panel)!!.view)
        }
        // the rows built from the train's XML: its stations and its level crossing
        val rows = activity.mainViewModel.liveDataHolder.rows.value.orEmpty()
        assertEquals(listOf("0.000", "4.210", "14.530", "22.150", "31.480", "40.920", "52.240"), rows.filterIsInstance<StationItem>().map { it.kmPositionFormatted })
        assertEquals(listOf("Přejezd P1234"), rows.filterIsInstance<RailCrossStationItem>().map { it.point.railCross?.name })
    }

    /** The rows the list shows, scrolled through from the top: each row's view with its name column. */
    private fun rowsOnScreen(activity: XmlTTPActivityA16): List<Pair<String, View>> {
        val list = activity.findViewById<RecyclerView>(R.id.rows_list)
        val rows = LinkedHashMap<String, View>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            for (child in (0 until list.childCount).map { list.getChildAt(it) }) {
                child.findViewById<TextView>(R.id.tvName)?.let { rows.putIfAbsent(it.text.toString(), child) }
            }
        }
        return rows.toList()
    }

    @Test
    fun rowsOfTheXmlShowInTheList() {
        val names = rowsOnScreen(openTrain1234()).map { it.first }
        assertEquals(listOf("Praha hl.n.", "Praha-Libeň", "P1234", "Praha-Běchovice", "Úvaly", "Český Brod", "Pečky", "Kolín"), names)
    }

    @Test
    fun crossingTapMarksItOperatedAndASecondTapClearsIt() {
        val activity = openTrain1234()
        val crossing = rowsOnScreen(activity).first { it.first == "P1234" }.second.findViewById<View>(R.id.content)
        val dao = DatabaseInstance.getInstance(RuntimeEnvironment.getApplication()).crossingDao
        crossing.performClick()
        settle(500)
        assertEquals(listOf("Přejezd P1234"), runBlocking { dao.getAll() }.map { it.crossingIdentification })
        crossing.performClick()
        settle(500)
        assertEquals(emptyList<String>(), runBlocking { dao.getAll() }.map { it.crossingIdentification })
    }

    @Test
    fun sortMenuItemListsTheRowsFromTheEnd() {
        val activity = openTrain1234()
        // The menu's view (AdaptiveLayout) is still missing: its callback is the handler of the menu's events.
        XmlFragmentUiHandler(activity.supportFragmentManager.findFragmentById(R.id.fragment1) as XMLFragment, 2)(ToggleSortOrder)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Kolín", "Pečky", "Český Brod", "Úvaly", "Praha-Běchovice", "P1234", "Praha-Libeň", "Praha hl.n."),
            rowsOnScreen(activity).map { it.first })
    }

    @Test
    fun aPhoneFixListsTheSpoUnder1000mNearestFirstOnTheIntegratedTimetable() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = openTrain1234(LineOption.INTEGRATED)
        val spo = ViewModelProvider(activity.supportFragmentManager.findFragmentById(R.id.fragment_spo_current)!!)[SPOCurrentByLocationsViewModel::class.java]
        fun at(latitude: Double) = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; longitude = 14.0; time = System.currentTimeMillis() }
        // The train's file has no SPO: records and their points as LoadCurrentSpoJob sets them. 0.001° is about 111 m:
        // A's nearest point about 556 m, B about 222 m, C about 1056 m.
        spo.allRecords = listOf("A", "B", "C").map { SpoRecord(it, "", "", 0, null, "SPO $it", "", timeStamp = 0L) }
        spo.locationFilters = mapOf("A" to listOf(at(50.02), at(50.005)), "B" to listOf(at(50.002)), "C" to listOf(at(50.0095)))

        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(at(50.0))
        val screen = ComposeTree(activity)
        screen.waitForText("SPO A")
        assertEquals(listOf("SPO B", "SPO A"), screen.texts().filter { it.startsWith("SPO ") })
    }
}
