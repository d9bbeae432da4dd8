package cz.melterel.etd.launch

import android.Manifest
import android.content.Intent
import android.os.Looper
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.launch.pictureactivity.PictureActivity
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main_compose.MainComposeActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.time.Duration

/** The start as a driver meets it: the launcher, sign-in against the stub, the splash and the two main screens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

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

    private val app get() = RuntimeEnvironment.getApplication() as EtdApp

    /** Runs the main looper until the app starts an activity (the routes wait on Room and the stub). */
    private fun nextStarted(): Intent {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no activity started")
    }

    private fun launch(): Intent {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        Robolectric.buildActivity(LaunchActivityHV::class.java).setup()
        return nextStarted()
    }

    @Test
    fun signInThenSplashThenMainScreens() {
        // no user stored: the launcher goes to sign-in
        assertEquals(JWTLoginActivity::class.java.name, launch().component?.className)

        // the sign-in page's access code, caught at the config's redirect address, gives the stored user
        val login = Robolectric.buildActivity(JWTLoginActivity::class.java).setup().get()
        var tries = 0
        while (!login.loginHelper.handleRedirect("etd-login://token?access=ETD-1001") && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(MainComposeActivity::class.java.name, nextStarted().component?.className)
        val user = runBlocking { (app.generatedComponent() as AppModule).userRepoProvider.get().getUser() }
        assertNotNull(user?.jwtToken)

        // a valid user: the launcher goes to the splash, which opens the main screen when it is ready
        assertEquals(PictureActivity::class.java.name, launch().component?.className)
        Robolectric.buildActivity(PictureActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        Robolectric.buildActivity(MainComposeActivity::class.java).setup()
    }
}
