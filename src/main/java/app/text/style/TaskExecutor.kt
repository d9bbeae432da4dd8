package app.text.style

import android.util.Log
import androidx.lifecycle.MutableLiveData
import java.util.Timer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import vd.VdForm
import vd.VdRepositoryImpl

/**
 * A merged holder. With a repository it is NorraVexViewModel's adapter over the backend's VD
 * repository: forms handed to [submit] are sent one at a time by [run], and [result] holds the
 * answer to the last one (null until one is sent). Without one it holds a timer for its users
 * ([timer], [running], and [liveData], set to true when the timer's task fires).
 */
class TaskExecutor @JvmOverloads constructor(private val repository: VdRepositoryImpl? = null) {

    @JvmField
    var timer: Timer? = null

    @JvmField
    var running: Boolean = false

    @JvmField
    val liveData = MutableLiveData<Boolean>()

    private val forms = Channel<VdForm>(Channel.UNLIMITED)

    val result = MutableStateFlow<String?>(null)

    fun submit(form: VdForm) {
        forms.trySend(form)
    }

    suspend fun run() {
        for (form in forms) {
            result.value = try {
                repository!!.sendForm(form).message ?: "Odesláno"
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("NorraVexViewModel", "send failed", e)
                "Odeslání se nezdařilo"
            }
        }
    }
}
