/*
 * Checks against a local stub backend that repeated calls send one request. StationDataManager
 * fetches a station's data once per session, and FileOpenedSender reports a file's opening once. A
 * delegating repository counts the real calls while passing each one through to the app's
 * repository.
 */
package app.notification

import android.os.Looper
import app.railway.MainSessionData
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.model.database.tables.UserEntity
import cz.melterel.etd.model.network.response.StationData
import cz.melterel.etd.model.repositories.EVMERIORepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import testing.waitUntil

/** The senders against the stub: a station's data is fetched once a session, a file's opening reported once. */
@RunWith(RobolectricTestRunner::class)
class SendersTest {
    /**
     * The stub is started once for the whole class and stopped after all its tests.
     */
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
     * The counters are atomic because the counted calls may run on coroutine threads other than
     * the test's.
     */
    private val stationRequests = AtomicInteger()
    private val fileRequests = AtomicInteger()

    /** The app's repository, counting the two calls under test. */
    private fun repository(): IETDRepository {
        val app = (RuntimeEnvironment.getApplication() as EtdApp).generatedComponent() as AppModule
        val real = app.ietdRepositoryProvider.get()
        // The signed-in driver the requests carry.
        runBlocking { (real as EVMERIORepository).userDao.insertUser(UserEntity(null, "token", "Jan Novák", "D001", "12345", "T1", null, null, null)) }
        // Kotlin delegation forwards every other member to the real repository, so only these two
        // calls are counted.
        return object : IETDRepository by real {
            override suspend fun sendGetStationData(id: String): List<StationData> {
                stationRequests.incrementAndGet()
                return real.sendGetStationData(id)
            }

            override suspend fun sendFileOpened(file: String, isFileEnriched: Boolean?, fileVersion: Long?) {
                fileRequests.incrementAndGet()
                real.sendFileOpened(file, isFileEnriched, fileVersion)
            }
        }
    }

    @Test
    fun stationDataOncePerSessionAndFileOpenedOnce() {
        val session = MainSessionData()
        val stations = StationDataManager(repository(), emptyList(), session)
        stations.loadStationData("5457076")
        waitUntil("the station's data") { session.stationData.isNotEmpty() }
        stations.loadStationData("5457076")
        // Lets any queued work from the second load run before the count is checked, so an extra
        // request would show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, stationRequests.get())
        // The stub's answer for this station comes out as a single entry whose key–value pairs are
        // checked in order.
        assertEquals(listOf("telefon" to "+420 972 111 111", "kolejí" to "17"), session.stationData.single().second.map { it.key to it.value })

        val sender = FileOpenedSender(repository())
        runBlocking {
            sender.sendFileOpened("TT_1234.xml", false, 0L)
            // The same file, sent twice through the same sender, must reach the repository once.
            sender.sendFileOpened("TT_1234.xml", false, 0L)
        }
        assertEquals(1, fileRequests.get())
    }
}
