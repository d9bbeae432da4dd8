package mainscreen

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.model.logger.Logger

/** Hands a fetched messaging token to callback; a failed fetch is only logged. */
class TokenCompleteListener(val activity: MainActivity, val callback: (String) -> Unit) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            task.result?.let(callback)
        } else {
            Logger.i("FIREBASE_ID", "token failed: ${task.exception?.message}")
        }
    }
}
