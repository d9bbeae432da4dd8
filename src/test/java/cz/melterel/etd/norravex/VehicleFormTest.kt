/*
 * Exercises the vehicle form against a stub backend that is started once for the class and that
 * the app is pointed at. The tests cover the HV-number and station view models' suggestions, the
 * activity's whole pick-and-send flow, and the answers to submitted forms. View models are built
 * from the providers of the application's generated component, so they get the same repositories
 * the app wires up. Answers arrive asynchronously, so each check waits with waitUntil before it
 * asserts.
 */
package cz.melterel.etd.norravex

import app.ui.layout.PriveLorListener
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.norravex.viewmodel.HvNumberViewModel
import cz.melterel.etd.norravex.viewmodel.LocalStationsViewModel
import cz.melterel.etd.norravex.viewmodel.NorraVexViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend
import usecase.HvNumberUseCase
import usecase.LocalStationsUseCase
import vd.VdForm
import testing.ComposeTree
import testing.waitUntil

/** The vehicle form's view models, built as the DI builds them, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class VehicleFormTest {

    companion object {
        /**
         * This server is shared by all tests in the class. It is lateinit because startStub sets
         * it before any test runs.
         */
        private lateinit var server: StubBackend

        @BeforeClass @JvmStatic
        fun startStub() {
            // The server starts on port 0 and is handed to pointAppAtThis before any view model or
            // activity is built.
            server = StubBackend.start(0)
            StubBackend.pointAppAtThis(server)
        }

        @AfterClass @JvmStatic
        fun stopStub() = server.stop()
    }

    /**
     * This is a getter, so each access reads the component of the current test's application
     * instead of keeping one from an earlier test.
     */
    private val module get() = (RuntimeEnvironment.getApplication() as EtdApp).generatedComponent() as AppModule

    /** Runs the main looper until condition holds (network answers arrive on other threads). */

    @Test
    fun typedHvNumberAndStationGetSuggestions() {
        val hv = HvNumberViewModel(HvNumberUseCase(module.vdRepositoryProvider.get()), PriveLorListener(12))
        hv.queryState.value = "9154"
        // The suggestions start empty, so the test waits for a non-empty list before asserting, or
        // it would fail on the initial value.
        waitUntil("the HV suggestions") { hv.suggestions.value.isNotEmpty() }
        // The prefix "9154" is expected to match exactly one full number.
        assertEquals(listOf("91547710001"), hv.suggestions.value)

        val stations = LocalStationsViewModel(LocalStationsUseCase(module.vdRepositoryProvider.get()))
        stations.queryState.value = "kol"
        waitUntil("the station suggestions") { stations.stations.value.isNotEmpty() }
        assertEquals(listOf("Kolín"), stations.stations.value)
    }

    /**
     * Runs on an 800 by 1280 dp screen configuration.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun theFormSendsTheStationPickedFromTheStationList() {
        val screen = ComposeTree(Robolectric.buildActivity(NorraVexActivity::class.java).setup().get())
        screen.click("Seznam stanic")
        screen.typeIn(-1, "kol")
        screen.waitForText("Kolín", 10_000)
        screen.click("Kolín", exact = true)
        screen.click("DALŠÍ")
        // The station chosen from the list is carried over to the next step of the form.
        screen.waitForText("Stanice: Kolín")
        screen.type("vdHv", "91547710001")
        screen.clickTag("vdSend")
        // The answer to the sent form echoes the typed HV number. The longer timeout allows for
        // the network round trip.
        screen.waitForText("HV 91547710001", 10_000)
        assertTrue(screen.hasText("Kolín"))
    }

    @Test
    fun sentFormIsAnsweredFromWhatWasSent() {
        val model = NorraVexViewModel(module.vdRepositoryProvider.get(), module.vdRepositoryImplProvider.get())
        model.vdRepositoryAdapter.submit(VdForm("91547710001", "Os 471", "Kolín", "16.12.2026", "10:15", emptyList()))
        // The result starts as null, so waiting for a non-null value catches the first answer.
        waitUntil("the answer") { model.vdRepositoryAdapter.result.value != null }
        val answer = model.vdRepositoryAdapter.result.value!!
        assertTrue(answer, answer.contains("HV 91547710001, Os 471, Kolín 16.12.2026 10:15"))

        model.vdRepositoryAdapter.submit(VdForm("91547710001", "Os 471", "Ostrava", "16.12.2026", "10:15", emptyList()))
        // The result is already non-null here, so the wait compares against the first answer and
        // ends only once the text changes.
        waitUntil("the second answer") { model.vdRepositoryAdapter.result.value != answer }
        // With the unknown station Ostrava, the answer is this refusal instead of the echo of the
        // form.
        assertEquals("Neznámá stanice Ostrava", model.vdRepositoryAdapter.result.value)
    }
}
