package testing

import android.os.Looper
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper in short steps, letting background threads work, until condition holds; fails after timeoutMillis. */
fun waitUntil(what: String, timeoutMillis: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/**
 * Closes the screen and runs the looper a while after it, so that none of its Compose work (a dispatch that Compose's
 * UI dispatcher has scheduled) is left pending when the test ends: Robolectric drops the pending message, and the
 * dispatcher, shared by the tests of one sandbox, would wait for it for good (a later test's screen would not recompose).
 */
fun ActivityController<*>.close() {
    pause().stop().destroy()
    repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
