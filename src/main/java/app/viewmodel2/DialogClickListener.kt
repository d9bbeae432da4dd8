/*
 * Sends a dialog button press to one of three actions chosen by kind: finishing an XmlBaseActivity
 * through finishAfterConfirm, opening this app's system details settings page, or cancelling a
 * camera permission request. The target must have the type its kind expects, or the cast throws.
 */
package app.viewmodel2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.microsoft.identity.common.internal.providers.oauth2.CameraPermissionRequestHandler
import cz.melterel.etd.launch.LaunchActivityHV

class DialogClickListener(
    private val kind: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = target
        when (kind) {
            0 -> XmlBaseActivity.finishAfterConfirm(activity as XmlBaseActivity, dialog)
            1 -> {
                val a = activity as LaunchActivityHV
                // Uri.fromParts with this app's package name makes the settings screen open this
                // app's own details page.
                a.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.packageName, null)))
            }
            else -> (activity as CameraPermissionRequestHandler).cancel()
        }
    }
}
