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

@RunWith(RobolectricTestRunner::class)
class TestSPOActivityTest {

    @Test
    fun theTestScreenShowsItsAssetsFilesTracks() {
        val activity = Robolectric.buildActivity(TestSPOActivity::class.java).setup().get()
        val screen = ComposeTree(activity)
        // The file is parsed on the IO dispatcher; the spinner shows until then.
        screen.waitForText("Brno - Břeclav")
        assertTrue(screen.texts().toString(), screen.hasText("Kolín - Nymburk") && screen.hasText("Výluka koleje č. 2"))
        val tracks = ViewModelProvider(activity)[TestSPOViewModelActivity::class.java].repository.tracks
        assertEquals(listOf("Kolín - Nymburk", "Brno - Břeclav"), tracks.value.map { it.title })
        assertEquals(3, tracks.value.sumOf { track -> track.records.count { it.instructionId != "0" } })
    }
}
