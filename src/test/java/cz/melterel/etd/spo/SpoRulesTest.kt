/*
 * Checks three SPO rules without a backend, each through its public entry point with hand-built
 * items, locations or dates. The file opener refuses more than twenty files and otherwise starts
 * the PDF detail with all of them. The current-SPO view model is expected to keep records whose
 * nearest filter location lies under 1000 m, nearest first. The XML records' day filter adds
 * tomorrow's or yesterday's records to today's.
 */
package cz.melterel.etd.spo

import android.app.Application
import android.location.Location
import androidx.activity.ComponentActivity
import androidx.core.content.IntentCompat
import org.robolectric.RuntimeEnvironment
import app.spo.data.SpoDataContext
import app.spo.download.CancelledSpoStore
import app.spo.items.SpoItemsActions
import app.spo.model.FilterType
import app.spo.model.SpoItem
import app.spo.model.SpoRecord
import app.spo.ui2.SpoItemsFileOpener
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.repositories.FileXMLSJRRepository
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.model.database.entity.SPOCancelledRepository
import cz.melterel.etd.spo.ui.SPOPDFDetailActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.xmlttp.model.SPOValidity
import cz.melterel.etd.xmlttp.model.SpoRecordXmlItem
import cz.melterel.etd.xmlttp.model.SpoRecords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class SpoRulesTest {

    /**
     * Items differ only in id and name, and each is valid from 2026 to the end of 2027.
     */
    private fun item(id: Long) = SpoItem(id, "SPO_$id", null, LocalDate.of(2026, 1, 1), LocalDate.of(2027, 12, 31), false)

    @Test
    fun atMostTwentySpoFilesOpenAsPdf() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val opened = mutableListOf<List<SpoItem>>()
        // Every callback except the third ignores its arguments. The third collects each list it
        // is handed, so opened counts the open calls.
        val actions = SpoItemsActions({}, { _, _ -> }, { opened.add(it) }, {}, { _, _ -> })

        // With 21 items, one over the limit, the opener shows a toast, starts no activity and
        // makes no callback.
        SpoItemsFileOpener(0, ArrayList((1L..21L).map(::item)), activity, actions).invoke()
        assertEquals("Lze otevřít maximálně 20 souborů", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, opened.size)

        // Exactly 20 items are accepted.
        SpoItemsFileOpener(0, ArrayList((1L..20L).map(::item)), activity, actions).invoke()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SPOPDFDetailActivity::class.java.name, intent.component?.className)
        // All 20 items are passed on as SPOMetaData under "meta_data_list".
        assertEquals(20, IntentCompat.getParcelableArrayListExtra(intent, "meta_data_list", SPOMetaData::class.java)!!.size)
        assertEquals(20, opened.single().size)
    }

    /**
     * Longitude is fixed at 14.0, so distances between these points differ only by latitude.
     */
    private fun location(latitude: Double) = Location("").apply { this.latitude = latitude; longitude = 14.0 }

    /**
     * Only the id matters here; the other fields are empty or zero.
     */
    private fun record(id: String) = SpoRecord(id, "", "", 0, null, "", "", timeStamp = 0L)

    @Test
    fun currentSpoAreTheRecordsUnder1000mNearestFirst() {
        val app = RuntimeEnvironment.getApplication()
        val db = DatabaseInstance.getInstance(app)
        val viewModel = SPOCurrentByLocationsViewModel(
            app, SpoDataContext(app, FileXMLSJRRepository.getInstance(db.fileXMLDao, db.fileChunkDao)), CancelledSpoStore(SPOCancelledRepository())
        )
        // The records and their locations are set directly, with no loading from the database.
        viewModel.allRecords = listOf(record("A"), record("B"), record("C"))
        // 0.001° of latitude is about 111 m: A's nearest point about 556 m, B about 222 m, C about 1056 m.
        viewModel.locationFilters = mapOf(
            "A" to listOf(location(50.02), location(50.005)),
            "B" to listOf(location(50.002)),
            "C" to listOf(location(50.0095))
        )

        // A counts by its nearest point, 50.005, not by the far one at 50.02. C at about 1056 m is
        // over the limit and drops out.
        viewModel.updateLocation(location(50.0))
        assertEquals(listOf("B", "A"), viewModel.recordsFlowView.value.map { it.instructionId })

        // From 49.9, the closest point is B's at 50.002, 0.102° or about 11.3 km away, so nothing
        // is kept.
        viewModel.updateLocation(location(49.9))
        assertEquals(emptyList<String>(), viewModel.recordsFlowView.value.map { it.instructionId })
    }

    private fun xmlRecord(id: String, day: LocalDate) = SpoRecordXmlItem().apply {
        recordId = id
        trackSectionName = "Kolín - Nymburk"
        // Times get one fraction digit, for example "2026-01-01 08:00:00.0".
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S")
        spoValidity = listOf(SPOValidity().apply {
            // Each record is valid from 08:00 to 16:00 on its own day.
            validFrom = LocalDateTime.of(day, java.time.LocalTime.of(8, 0)).format(format)
            validTo = LocalDateTime.of(day, java.time.LocalTime.of(16, 0)).format(format)
        })
    }

    @Test
    fun theDayFilterAddsTheDayBeforeOrAfterTheRun() {
        val today = LocalDate.now()
        val records = SpoRecords().apply {
            // Record 1 is today's, record 2 tomorrow's and record 3 yesterday's.
            spoRecordList = mutableListOf(xmlRecord("1", today), xmlRecord("2", today.plusDays(1)), xmlRecord("3", today.minusDays(1)))
        }
        val now = System.currentTimeMillis()

        // NONE keeps only today's record.
        assertEquals(listOf("1"), records.getSPORecords(FilterType.NONE, now, false)!!.map { it.instructionId })
        // TOMORROW adds the next day's record after today's.
        assertEquals(listOf("1", "2"), records.getSPORecords(FilterType.TOMORROW, now, false)!!.map { it.instructionId })
        // YESTERDAY adds the previous day's record instead.
        assertEquals(listOf("1", "3"), records.getSPORecords(FilterType.YESTERDAY, now, false)!!.map { it.instructionId })
    }
}
