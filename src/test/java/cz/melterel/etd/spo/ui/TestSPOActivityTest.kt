package cz.melterel.etd.spo.ui

import androidx.lifecycle.ViewModelProvider
import cz.melterel.etd.spo.testscreen.TestSPOViewModelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestSPOActivityTest {

    @Test
    fun theTestScreenParsesItsAssetsFile() {
        val activity = Robolectric.buildActivity(TestSPOActivity::class.java).create().get()
        val tracks = ViewModelProvider(activity)[TestSPOViewModelActivity::class.java].repository.tracks

        var tries = 0
        // The file is parsed on the IO dispatcher.
        while (tracks.value.isEmpty() && tries++ < 300) Thread.sleep(10)
        assertEquals(listOf("Kolín - Nymburk", "Brno - Břeclav"), tracks.value.map { it.title })
        assertEquals(3, tracks.value.sumOf { track -> track.records.count { it.instructionId != "0" } })
    }
}
