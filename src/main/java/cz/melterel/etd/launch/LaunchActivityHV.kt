package cz.melterel.etd.launch

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.viewmodel2.DialogClickListener
import com.auth0.android.jwt.JWT
import cz.melterel.etd.AppModule
import cz.melterel.etd.launch.pictureactivity.PictureActivity
import cz.melterel.etd.model.logger.Logger
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * The launcher and the task root that logout (extra EXIT) and restart start anew. It asks for the
 * permissions that the app uses; where they are refused, a dialog's button opens the app's settings.
 * Then it routes on: to sign-in when no user with a valid token is stored, otherwise to the splash.
 */
class LaunchActivityHV : AppCompatActivity() {
    private var waitingForPermissions = false
    private var dialogShown = false
    private var routed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        if (intent.getBooleanExtra("EXIT", false)) Logger.i("LaunchActivityHV", "Started after log out")
        val missing = permissions().filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) {
            waitingForPermissions = true
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSIONS_REQUEST)
        }
    }

    override fun onResume() {
        super.onResume()
        // Also reached on coming back from the app's settings, which the dialog's button opens.
        if (!waitingForPermissions && !dialogShown) route()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSIONS_REQUEST) return
        waitingForPermissions = false
        if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            dialogShown = true
            AlertDialog.Builder(this)
                .setTitle("Oprávnění")
                .setMessage("Aplikace potřebuje oprávnění k poloze a k Bluetooth. Povolte je v nastavení aplikace.")
                .setPositiveButton("Nastavení", DialogClickListener(1, this))
                .setNegativeButton("Pokračovat") { _, _ -> route() }
                .setOnDismissListener { dialogShown = false }
                .setCancelable(false)
                .show()
        } else {
            route()
        }
    }

    /** Sign-in when no user with a valid (decodable, unexpired) JWT is stored, otherwise the splash. */
    private fun route() {
        if (routed) return
        routed = true
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppModule
        lifecycleScope.launch {
            val token = component.userRepoProvider.get().getUser()?.jwtToken
            val valid = token != null && runCatching { !JWT(token).isExpired(0) }.getOrDefault(false)
            Logger.i("LaunchActivityHV", if (valid) "Valid user stored, starting picture activity" else "No valid user, starting login")
            startActivity(Intent(this@LaunchActivityHV, if (valid) PictureActivity::class.java else JWTLoginActivity::class.java))
            finish()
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
