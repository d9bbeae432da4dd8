package app.text.style

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import vd.VdForm
import vd.VdRepositoryImpl

/**
 * NorraVexViewModel's adapter over the backend's VD repository: forms handed to [submit] are sent
 * one at a time by [run], and [result] holds the answer to the last one (null until one is sent).
 */
class TaskExecutor(private val repository: VdRepositoryImpl) {

    private val forms = Channel<VdForm>(Channel.UNLIMITED)

    val result = MutableStateFlow<String?>(null)

    fun submit(form: VdForm) {
        forms.trySend(form)
    }

    suspend fun run() {
        for (form in forms) {
            result.value = try {
                repository.sendForm(form).message ?: "Odesláno"
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("NorraVexViewModel", "send failed", e)
                "Odeslání se nezdařilo"
            }
        }
    }
}
