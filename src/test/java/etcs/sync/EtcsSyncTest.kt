/*
 * Tests EtcsSyncController against the stub server, wiring it from the app's component with the
 * real DAO and file storage. The remote repository is the real one wrapped by Kotlin delegation,
 * with only downloadETCSMetaData overridden to count calls or to fail. The controller's coroutines
 * run on Dispatchers.Main, so the test drives them by advancing the main looper's clock: waitUntil
 * does this in 50 ms steps, and idleFor does it in larger jumps. One test checks that a 404 line
 * is not requested again. The other checks that an IOException on the first request is followed by
 * one retry.
 */
package etcs.sync

import android.os.Looper
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.model.database.tables.UserEntity
import cz.melterel.etd.model.network.response.EtcsHeaderResponse
import cz.melterel.etd.model.repositories.EVMERIORepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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
import java.io.IOException
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import testing.waitUntil

/** The ETCS file sync against the stub, as the PDF screen starts it for its file's lines. */
@RunWith(RobolectricTestRunner::class)
class EtcsSyncTest {
    companion object {
        private lateinit var server: StubBackend

        @BeforeClass @JvmStatic
        fun startStub() {
            server = StubBackend.start(0)
            StubBackend.pointAppAtThis(server)
        }

        /**
         * Runs after both tests, so the two tests share one server.
         */
        @AfterClass @JvmStatic
        fun stopStub() = server.stop()
    }

    @Test
    fun missingFilesAreDownloadedAndSavedAndA404DropsItsLine() {
        // Takes the providers from the app's own generated component, so the DAO and storage are
        // the instances the app uses.
        val module = (RuntimeEnvironment.getApplication() as EtdApp).generatedComponent() as AppModule
        val real = module.ietdRepositoryProvider.get()
        // Stores a user row before any sync starts; the cast requires the provided repository to
        // be an EVMERIORepository.
        runBlocking { (real as EVMERIORepository).userDao.insertUser(UserEntity(null, "token", "Jan Novák", "D001", "12345", "T1", null, null, null)) }
        val metadataRequests = ConcurrentHashMap<String, AtomicInteger>()
        // Every member except the overridden one forwards to real; the override counts calls per
        // line name and then delegates.
        val remote = object : IETDRepository by real {
            override suspend fun downloadETCSMetaData(id: String): EtcsHeaderResponse {
                metadataRequests.getOrPut(id) { AtomicInteger() }.incrementAndGet()
                return real.downloadETCSMetaData(id)
            }
        }
        val dao = module.etcsRepositoryProvider.get().dataDao
        val storage = module.pdfStorageControllerProvider.get()
        // Dispatchers.Main puts the controller's work on the main looper that the test advances,
        // and SupervisorJob keeps a failing child from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val controller = EtcsSyncController(EtcsRepository(dao, remote), storage, scope)

        // Of these two lines, the test expects the first to be stored and the second to be the one
        // the server answers with 404.
        controller.setDownloadList(listOf("Praha - Kolín", "Ostrava - Opava"))
        waitUntil("the file stored") {
            // Both conditions are needed: the metadata row in the DAO and the file in storage can
            // appear at different times.
            runBlocking { dao.getETCSDataByLineNames(listOf("Praha - Kolín")) }?.size == 1 && storage.getFileByName("ETCS_PRAHA_KOLIN.xml") != null
        }
        assertEquals("<ETCS track=\"Praha - Kolín\" level=\"2\" baseline=\"3\"/>", String(storage.getFileByName("ETCS_PRAHA_KOLIN.xml")!!))

        // The line the server lacks (404) is not asked for again when the sync's next pass comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        controller.refresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A count of 1 means neither the timed pass nor refresh asked for the 404 line again.
        assertEquals(1, metadataRequests["Ostrava - Opava"]?.get())
        // Cancels the controller's coroutines so that none outlive the test.
        scope.cancel()
    }

    @Test
    fun aServerOutOfReachIsAskedAgainLater() {
        val module = (RuntimeEnvironment.getApplication() as EtdApp).generatedComponent() as AppModule
        val real = module.ietdRepositoryProvider.get()
        runBlocking { (real as EVMERIORepository).userDao.insertUser(UserEntity(null, "token", "Jan Novák", "D001", "12345", "T1", null, null, null)) }
        // One counter for all ids; only one line is requested here.
        val metadataRequests = AtomicInteger()
        val remote = object : IETDRepository by real {
            override suspend fun downloadETCSMetaData(id: String): EtcsHeaderResponse =
                if (metadataRequests.incrementAndGet() == 1) throw IOException("offline") else real.downloadETCSMetaData(id)
        }
        val dao = module.etcsRepositoryProvider.get().dataDao
        val storage = module.pdfStorageControllerProvider.get()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        // the first pass gets no metadata at all; the retry, 10 s later, stores the file
        EtcsSyncController(EtcsRepository(dao, remote), storage, scope).setDownloadList(listOf("Praha - Kolín"))
        // Each waitUntil step advances the looper 50 ms and sleeps 20 ms, so a 10 s retry is
        // reached after about 200 steps, roughly 4 s of wall time, within the 20 s default.
        waitUntil("the file stored after the retry") { storage.getFileByName("ETCS_PRAHA_KOLIN.xml") != null }
        // Exactly two calls: the failed one and the one retry that succeeds.
        assertEquals(2, metadataRequests.get())
        // Cancels the scope, as in the first test, so that no retry outlives the test.
        scope.cancel()
    }
}
