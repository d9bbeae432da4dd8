/*
 * Checks that the links list is filled and that a tap starts an ACTION_VIEW intent carrying that
 * row's address.
 */
package app.model

import android.content.Intent
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import cz.melterel.etd.evmerio.test.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The useful links (drawer "Odkazy"): the titles are listed and a tap opens the link in the browser. */
@RunWith(RobolectricTestRunner::class)
class ReferencesFragmentTest {
    @Test
    fun tappingALinkOpensItInTheBrowser() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ReferencesFragment()).commitNow()
        val list = activity.findViewById<ListView>(R.id.list_view)
        // The list must hold thirteen titles, and the third one is checked by its text.
        assertEquals(13, list.adapter.count)
        assertEquals("Dopravce - Omezení provozu", list.adapter.getItem(2))

        // Clicks position 2, the same row as the title asserted above.
        list.performItemClick(null, 2, 2L)

        // Robolectric records the started intent instead of opening a browser.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.carrier.example/jizdni-rad/omezeni-provozu/", intent.dataString)
    }
}
