/*
 * Checks that companies inserted into Room show up in CompanySelectionViewModel and that a choice
 * survives into a new view model. The selection is saved under company_name in the shared_pref_2
 * preferences. A second view model over the same repository and preferences reads it back once its
 * list has loaded.
 */
package app.main.compose

import android.content.Context
import app.gps2.SharedPrefsHolder
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitUntil

/** The company choice: the list from Room, a choice stored as company_name and restored by the next screen. */
@RunWith(RobolectricTestRunner::class)
class CompanyChoiceTest {

    @Test
    fun choiceIsStoredAndRestored() {
        val app = RuntimeEnvironment.getApplication() as EtdApp
        val module = app.generatedComponent() as AppModule
        // The rows are written with raw SQL straight into the app's database, so the view model's
        // repository reads them from Room.
        module.databaseInstanceProvider.get().openHelper.writableDatabase.execSQL(
            "INSERT INTO CompanyEntity (name, code, fullName, isHVEnable, isISEnable) VALUES " +
                "('CD', '1', 'České dráhy', 1, 1), ('RJ', '2', 'RegioJet', 1, 0)"
        )
        // The view models run on this scope, and it is cancelled at the end so their coroutines do
        // not outlive the test.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val first = CompanySelectionViewModel(module.companyRepositoryProvider.get(), SharedPrefsHolder(app), scope)
        // The companies are loaded asynchronously, so the test polls until both rows arrive.
        waitUntil("the two companies") { first.companiesState.value.size == 2 }
        assertEquals(listOf("CD", "RJ"), first.companiesState.value.map { it.name })

        // Index 1 is "RJ" in the order asserted above.
        first.selectCompany(first.companiesState.value[1])
        assertEquals("RJ", app.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE).getString("company_name", null))

        // A new instance must restore the choice from preferences, because it shares no state with
        // the first.
        val next = CompanySelectionViewModel(module.companyRepositoryProvider.get(), SharedPrefsHolder(app), scope)
        waitUntil("the stored companies") { next.companiesState.value.isNotEmpty() }
        assertEquals("RJ", next.selectedCompanyState.value?.name)
        scope.cancel()
    }

}
