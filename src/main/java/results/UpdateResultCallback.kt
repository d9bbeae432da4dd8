package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import cz.melterel.etd.model.logger.Logger

/** The result of MainComposeActivity's in-app update flow (kind 2): logged; a refused or failed update is not retried. */
class UpdateResultCallback(private val kind: Int, private val activity: Activity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.i("AppUpdateFlow", "update flow finished")
        } else {
            Logger.i("AppUpdateFlow", "update flow failed or cancelled: ${result.resultCode}")
        }
    }
}
