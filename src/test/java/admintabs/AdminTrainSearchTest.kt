package admintabs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Admin search by train (the second admin tab) against the stub: the acquaintances found, and an empty field's "Nevyplněno". */
@RunWith(RobolectricTestRunner::class)
class AdminTrainSearchTest {

    /** Hosts the tab with the app's AdminViewModel over the DI's repository (MainActivity's part). */
    class Host : AppCompatActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer { AdminViewModel(((application as EtdApp).generatedComponent() as AppModule).ietdRepositoryProvider.get()) }
            }
    }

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
    fun searchByTrainListsAcquaintances() {
        // a driver's acquaintance with ZOB 501 (train 1234), as the ZOB screen would have sent it
        val post = URL(server.url() + "api/zob/501/acquaintance").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/json")
        post.outputStream.use { it.write("{\"driver_ic\":\"novakj\",\"quittanceTime\":${System.currentTimeMillis()}}".toByteArray()) }
        assertEquals(200, post.responseCode)

        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val tab = SecondarySearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        tab.binding.btnSearch.performClick()
        assertEquals("Nevyplněno", ShadowToast.getTextOfLatestToast())

        tab.binding.etTrainNumber.setText("1234")
        tab.binding.btnSearch.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!tab.binding.tvTrainResult.text.startsWith("ZOB") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val shown = tab.binding.tvTrainResult.text.toString()
        assertTrue(shown, shown.startsWith("ZOB 501 Praha hl.n.: novakj"))
    }
}
