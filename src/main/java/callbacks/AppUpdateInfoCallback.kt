package callbacks

import app.callbacks.SwitchCallback2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/** The update check's success listener: SwitchCallback2 with the same tag holds its logic (tag 2: MainComposeActivity). */
class AppUpdateInfoCallback(private val tag: Int, private val target: Any) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        SwitchCallback2(tag, target).invoke(info)
    }
}
