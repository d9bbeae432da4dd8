/*
 * Calls the repository from the app's component against a shared stub backend. It checks how
 * answers and failures come back as NetworkResult. Train 1234 is answered with 200 and a PA ident,
 * while 9999 comes back as a Success carrying code 400 and no trains. safeApiCall turns thrown
 * exceptions into Failure with a matchable errorMessage.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.network.requests.bodies.DataTrainRequest
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class EtdRepositoryStubTest {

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
     * Each call reads the provider of the current application's component.
     */
    private fun repository() = ((RuntimeEnvironment.getApplication() as EtdApp).generatedComponent() as AppModule).ietdRepositoryProvider.get()

    @Test
    fun trainSearchIsAnsweredFromTheStubsTrains() = runBlocking {
        val found = repository().sendDataTrainRequest(DataTrainRequest("D001", 1234, "S001")) as NetworkResult.Success
        assertEquals(200, found.data.code)
        assertEquals("PA-CZ54-1234-2026", found.data.getPaIdent(0))

        // An unknown train is still a Success. The 400 sits in the body's code, not in a Failure.
        val missing = repository().sendDataTrainRequest(DataTrainRequest("D001", 9999, "S001")) as NetworkResult.Success
        assertEquals(400, missing.data.code)
        assertTrue(missing.data.getTrains("").isEmpty())
    }

    @Test
    fun failedCallsBecomeFailuresThatCallersCanMatch() = runBlocking {
        val repository = repository() as EVMERIORepository
        // Builds a Retrofit HttpException with the given status code and an empty body.
        fun httpError(code: Int) = HttpException(Response.error<Unit>(code, "".toResponseBody()))

        // A 401 becomes the fixed message "UNAUTHORIZED".
        assertEquals("UNAUTHORIZED", (repository.safeApiCall<Unit> { throw httpError(401) } as NetworkResult.Failure).errorMessage)
        // Other HTTP codes carry the response's message, which Response.error sets to
        // "Response.error()".
        assertEquals("Response.error()", (repository.safeApiCall<Unit> { throw httpError(500) } as NetworkResult.Failure).errorMessage)
        // A non-HTTP exception without a message becomes "Unknown error".
        assertEquals("Unknown error", (repository.safeApiCall<Unit> { throw IllegalStateException() } as NetworkResult.Failure).errorMessage)
    }
}
