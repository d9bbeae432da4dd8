/*
 * Receives the result of a Firebase token request. A successful non-null token is saved through
 * the main view model and reported to the callback as true; a failed task reports false.
 */
package app.main.callbacks

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import cz.melterel.etd.main.MainActivity

/**
 * Listener called when Firebase finishes fetching a token.
 */
class FirebaseTokenListener(
    val activity: MainActivity,
    val callback: (Boolean) -> Unit,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val newFCMToken = task.result
            // A successful task with a null result never calls the callback.
            newFCMToken?.let { token ->
                activity.mainViewModel.saveFirebaseToken(token)
                Log.d("FIREBASE_ID", "onComplete: Token: $token")
                callback.invoke(true)
            }
        } else {
            Log.d("FIREBASE_ID", "token failed")
            callback.invoke(false)
        }
    }
}
