package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import app.devices2.DeleteSavedFilesContent
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

object AppUtils {

    /** Asks the driver to turn on the automatic date and time when the clock is set by hand. */
    @JvmStatic
    fun checkAutoTime(activity: Activity) {
        if (Settings.Global.getInt(activity.contentResolver, Settings.Global.AUTO_TIME, 0) == 1) return
        AlertDialog.Builder(activity)
            .setMessage("Zapněte automatické nastavení data a času.")
            .setPositiveButton("Nastavení") { _, _ -> activity.startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }
            .show()
    }

    @JvmStatic
    fun logDebug(message: String) {
        Log.d("AppUtils", message)
    }

    /** Bluetooth may be used: from Android 12 it needs the granted BLUETOOTH_CONNECT permission. */
    @JvmStatic
    fun hasPermissionForBluetooth(activity: Activity): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

    /**
     * The settings list's "Vymazání záznamů" button (lowered; the list's SpoDetailContentLambda draws the display
     * settings). onDeleteSavedFiles runs on the button; the caller asks before deleting.
     */
    @JvmStatic
    fun SettingsScreen(
        viewModel: SettingsFragmentViewModel?,
        onDeleteSavedFiles: () -> Unit,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ) {
        val restarted = composer!!.startRestartGroup(-1093870386)
        composableLambdaInstance(-1093870387, true, @Composable {
            OutlinedButton(onClick = onDeleteSavedFiles, modifier = Modifier.fillMaxWidth()) { Text("Vymazání záznamů") }
        }).invoke(restarted, 0)
        restarted.endRestartGroup()?.updateScope(DeleteSavedFilesContent(viewModel, onDeleteSavedFiles, changed, defaults))
    }
}
