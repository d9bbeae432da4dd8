/*
 * Creates the SPO test screen, waits for its view model's repository to parse the tracks of its
 * bundled file, and checks their titles and record count. It then takes the activity through the
 * rest of its start and checks the same texts on screen.
 */
package cz.melterel.etd.spo.ui

import androidx.lifecycle.ViewModelProvider
import cz.melterel.etd.spo.testscreen.TestSPOViewModelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ComposeTree
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class TestSPOActivityTest {

    @Test
    fun theTestScreenShowsItsAssetsFilesTracks() {
        // The activity is only created here. It is started, resumed and made visible below, after
        // the parse.
        val controller = Robolectric.buildActivity(TestSPOActivity::class.java).create()
        // ViewModelProvider is keyed on the same activity, so this returns the view model instance
        // the activity itself uses.
        val tracks = ViewModelProvider(controller.get())[TestSPOViewModelActivity::class.java].repository.tracks
        // The file is parsed on the IO dispatcher (the spinner shows until then); the screen then finishes starting.
        waitUntil("the parsed tracks") { tracks.value.isNotEmpty() }
        assertEquals(listOf("Kolín - Nymburk", "Brno - Břeclav"), tracks.value.map { it.title })
        // Records whose instructionId is "0" are left out of the count, and three remain across
        // both tracks.
        assertEquals(3, tracks.value.sumOf { track -> track.records.count { it.instructionId != "0" } })
        // The rest of the lifecycle runs now that the tracks are parsed, so the screen shows them
        // once it settles.
        val screen = ComposeTree(controller.start().resume().visible().get())
        screen.settle()
        assertTrue(screen.texts().toString(), screen.hasText("Kolín - Nymburk") && screen.hasText("Brno - Břeclav") &&
            screen.hasText("Výluka koleje č. 2"))
    }
}
