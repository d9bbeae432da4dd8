/*
 * Runs the caller's suspending confirm step, then starts LaunchActivityHV in a fresh task.
 * NEW_TASK lets a non-activity context start it, and CLEAR_TASK finishes the old task's
 * activities.
 */
package app.main.compose

import android.content.Context
import android.content.Intent
import cz.melterel.etd.launch.LaunchActivityHV

suspend fun restartApp(
    onConfirm: suspend () -> Unit,
    context: Context
) {
    // If onConfirm throws, the activity is never started.
    onConfirm()
    val intent = Intent(context, LaunchActivityHV::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    context.startActivity(intent)
}
