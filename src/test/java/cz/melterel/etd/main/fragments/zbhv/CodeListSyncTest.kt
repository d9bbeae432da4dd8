package cz.melterel.etd.main.fragments.zbhv

import android.os.Looper
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.spo.model.RepositoryModule_ProvideCoroutineScopeFactory
import cz.melterel.etd.main.fragments.zbhv.model.database.DialSyncViewModel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.time.Duration

/** ZBHV's code lists (HV numbers, SR70 stations) synced from the stub into Room, as the DI builds the sync. */
@RunWith(RobolectricTestRunner::class)
class CodeListSyncTest {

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
    fun syncStoresBothLists() {
        val module = (RuntimeEnvironment.getApplication() as EtdApp).generatedComponent() as AppModule
        val hv = module.hvRepositoryProvider.get()
        val sr70 = module.sr70RepositoryProvider.get()
        DialSyncViewModel(RepositoryModule_ProvideCoroutineScopeFactory.provideCoroutineScope(), module.zbhvRepositoryProvider.get(), hv, sr70)
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { sr70.getAll().isEmpty() } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(runBlocking { sr70.getAll() }.map { it.stationName }.containsAll(listOf("Praha hl.n.", "Kolín")))
        assertTrue(runBlocking { hv.getAll() }.map { it.cislo }.containsAll(listOf("91547710001", "92547500123")))
    }
}
