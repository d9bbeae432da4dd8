package cz.melterel.etd.launch

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.viewmodel2.DialogClickListener
import cz.melterel.etd.model.logger.Logger

/**
 * The launcher and the task root that logout (extra EXIT) and restart start anew. It asks for the
 * permissions that the app uses; where they are refused, a dialog's button opens the app's settings.
 */
class LaunchActivityHV : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        if (intent.getBooleanExtra("EXIT", false)) Logger.i("LaunchActivityHV", "Started after log out")
        val missing = permissions().filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSIONS_REQUEST)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST && grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            AlertDialog.Builder(this)
                .setTitle("Oprávnění")
                .setMessage("Aplikace potřebuje oprávnění k poloze a k Bluetooth. Povolte je v nastavení aplikace.")
                .setPositiveButton("Nastavení", DialogClickListener(1, this))
                .setCancelable(false)
                .show()
        }
    }

    private fun permissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    companion object {
        private const val PERMISSIONS_REQUEST = 1
    }
}
