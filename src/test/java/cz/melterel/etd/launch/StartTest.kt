/*
 * Walks the app's start as a driver meets it, against a stub backend started once for the class.
 * idleUntil polls the main looper, and nextStarted, signIn and launch are all built on that
 * polling. screenshot writes each screen as a PNG under target/start. In the main test the order
 * matters. A first launch with no stored user goes to sign-in, and signing in stores the user and
 * opens the compose main screen. A second launch then finds that user and goes through the splash
 * to MainActivity. The other tests cover a refused access code, logout and the expired-session
 * dialog.
 */
package cz.melterel.etd.launch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.launch.pictureactivity.PictureActivity
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main_compose.MainComposeActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import java.io.File
import java.time.Duration

/** The start as a driver meets it: the launcher, sign-in against the stub, the splash and the two main screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /**
     * A getter, because Robolectric creates a new Application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as EtdApp

    /** Runs the main looper until [done] holds (the routes wait on Room and the stub). */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds of 50 ms of looper time plus a real 20 ms sleep, which is 10 s of
        // looper time and about 4 s of real sleep before it times out. The sleep lets background
        // threads make progress between checks.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun nextStarted(): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is kept in started the
        // moment it is seen, and each call takes the following start.
        idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /** Saves the activity's window as target/start/[name].png. */
    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // The view must already be laid out by setup(), because createBitmap throws on a zero
        // width or height. The NATIVE graphics mode on the class gives real pixels when it draws.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory. The quality value does not matter,
        // because PNG is lossless.
        File("target/start").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Opens the sign-in screen and sends [access] to the redirect address once the config is loaded. */
    private fun signIn(access: String): JWTLoginActivity {
        val login = Robolectric.buildActivity(JWTLoginActivity::class.java).setup().get()
        // handleRedirect is polled as the done condition until it returns true once the config is
        // loaded.
        idleUntil { login.loginHelper.handleRedirect("etd-login://token?access=$access") }
        return login
    }

    private fun launch(): Intent {
        // Granted before the launcher is built, so its start runs with location and Bluetooth
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        Robolectric.buildActivity(LaunchActivityHV::class.java).setup()
        return nextStarted()
    }

    @Test
    fun signInThenSplashThenMainScreens() {
        // no user stored: the launcher goes to sign-in
        assertEquals(JWTLoginActivity::class.java.name, launch().component?.className)

        // the sign-in page's access code, caught at the config's redirect address, gives the stored user
        screenshot(signIn("ETD-1001"), "1-login")
        // A successful sign-in goes on to the compose main screen, not the older MainActivity.
        assertEquals(MainComposeActivity::class.java.name, nextStarted().component?.className)
        screenshot(Robolectric.buildActivity(MainComposeActivity::class.java).setup().get(), "2-main-compose")
        // getUser is called under runBlocking on the repository taken from the app's component,
        // the same one the sign-in wrote to.
        val user = runBlocking { (app.generatedComponent() as AppModule).userRepoProvider.get().getUser() }
        assertNotNull(user?.jwtToken)

        // a valid user: the launcher goes to the splash, which opens the main screen when it is ready
        assertEquals(PictureActivity::class.java.name, launch().component?.className)
        screenshot(Robolectric.buildActivity(PictureActivity::class.java).setup().get(), "3-splash")
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        screenshot(Robolectric.buildActivity(MainActivity::class.java).setup().get(), "4-main")
    }

    @Test
    fun refusedAccessCodeStaysOnLogin() {
        // The stub refuses this code, while ETD-1001 signs in.
        val login = signIn("ETD-0000")
        val message = login.findViewById<TextView>(R.id.loginMessage)
        idleUntil { message.text.isNotEmpty() }
        assertEquals("Neplatný přístupový kód", message.text.toString())
        // Null means the refused sign-in started no other screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun logoutReturnsToLauncher() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_logout, 0)
        val intent = nextStarted()
        assertEquals(LaunchActivityHV::class.java.name, intent.component?.className)
        // The logout's launcher intent carries EXIT set to true; the default false makes a missing
        // extra fail.
        assertTrue(intent.getBooleanExtra("EXIT", false))
    }

    @Test
    fun expiredSessionShowsDialog() {
        // The session is set to expire one second from now. commit() writes synchronously, so the
        // activity reads the value, and the 2 s of looper time below passes that expiry.
        app.getSharedPreferences("shared_pref_2", 0).edit().putLong("session_exp_time", System.currentTimeMillis() + 1000).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Skončila platnost bezpečnostního ověření", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }
}
