package admintabs

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Admin search by train (the second admin tab): an empty field's "Nevyplněno" (MainActivityTest finds a ZOB acknowledged on the ZOB screen). */
@RunWith(RobolectricTestRunner::class)
class AdminTrainSearchTest {

    /** Hosts the tab with the app's AdminViewModel over the DI's repository (MainActivity's part). */
    class Host : AppCompatActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer { AdminViewModel(((application as EtdApp).generatedComponent() as AppModule).ietdRepositoryProvider.get()) }
            }
    }

    @Test
    fun anEmptyTrainNumberIsNotSearched() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val tab = SecondarySearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        tab.binding.btnSearch.performClick()
        assertEquals("Nevyplněno", ShadowToast.getTextOfLatestToast())
    }
}
