package timing

import cz.melterel.etd.serverUrl
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.coroutines.Continuation

/**
 * TimingCoroutine's block: the backend's current time, read from the Date header of its answer (ms since
 * the epoch, or null when it sends none), to be compared with the device's clock.
 */
class ApiTimeBlock(val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val request = Request.Builder().url(serverUrl("https://backend-test.example/")).head().build()
        OkHttpClient().newCall(request).execute().use { response ->
            return response.headers.getDate("Date")?.time
        }
    }
}
