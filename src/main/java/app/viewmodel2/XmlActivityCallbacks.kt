package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.osmdroid.config.Configuration

/** The activity's view model, as the collectors and listeners of this package read it. */
fun XmlBaseActivity.getMainViewModel(): MainXMLTTPViewModel = mainViewModel

/** Hilt's start of the activity: its component is made once a context is attached. */
class ContextAvailableCallback(private val activity: XmlBaseActivity, private val kind: Int) : OnContextAvailableListener {
    private var injected = false

    override fun onContextAvailable(context: Context) {
        if (!injected) {
            injected = true
            activity.generatedComponent()
        }
    }
}

/**
 * kind 0: the SPO list is filtered by the station with the given SR70 code;
 * kind 1: an alert message from the view model is shown in the activity's alert dialog.
 */
class ActivityStateCallback(private val activity: XmlBaseActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sr70 = value as String?
                Logger.i("XMLBaseActivity", "SPO filtered by SR70: $sr70")
                activity.intent.putExtra("filter_sr70", sr70)
            }
            else -> {
                val message = value as String? ?: return
                activity.alertDialog?.dismiss()
                activity.alertDialog = AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }
}

/**
 * kind 0: each loading state of the view model shows (true) or closes (false) the activity's
 * progress dialog.
 */
class MainStateCollector(private val kind: Int, private val activity: XmlBaseActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            if (activity.progressDialog == null) {
                val view = activity.layoutInflater.inflate(R.layout.dialog_open_train, null)
                activity.progressDialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).show()
            }
        } else {
            activity.progressDialog?.dismiss()
            activity.progressDialog = null
        }
    }
}

/** Trims osmdroid's map tile cache to its configured size, off the main thread. */
class TileCacheTrimmer(private val activity: XmlBaseActivity) {
    suspend fun trim() {
        withContext(Dispatchers.IO) {
            val configuration = Configuration.getInstance()
            val cacheDir = configuration.osmdroidTileCache ?: return@withContext
            val files = cacheDir.listFiles()?.sortedBy { it.lastModified() } ?: return@withContext
            var size = files.sumOf { it.length() }
            for (file in files) {
                if (size <= configuration.tileFileSystemCacheTrimBytes) break
                size -= file.length()
                file.delete()
            }
            Logger.i("TileCacheTrimmer", "tile cache of ${activity.javaClass.simpleName} is $size bytes")
        }
    }
}

/** The app's dark blue status and navigation bars on the timetable screens. */
fun applySystemBarColors(activity: XmlBaseActivity) {
    val color = ContextCompat.getColor(activity, R.color.color_cd_dark_blue)
    activity.window.statusBarColor = color
    activity.window.navigationBarColor = color
}
