/*
 * Runs one of several UI actions chosen by an integer kind, casting target to the type that kind
 * expects. Kinds 0 through 6 each have their own branch; every other value starts the timer on a
 * TaskExecutor target. Kind 1 relies on a private counter read and written by reflection.
 */
package app.tasks2

import androidx.activity.ComponentActivity as ComponentActivityBase
import android.content.Intent
import app.station.TimerTaskFinisher as TickTask
import app.text.style.TaskExecutor as TimerHolder
import app.station.ScrollController
import app.util.ActivityRunnable
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.k_2
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity
import cz.melterel.etd.launch.JWTLoginActivity
import cz.melterel.etd.main_compose.MainComposeActivity
import cz.melterel.etd.model.logger.Logger
import java.util.Timer

class DelegatingRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as CarouselLayoutManager).notifyItemSizeChanged()
            1 -> {
                val activity = target as YubiKeyPromptActivity
                // The counter is decremented on every run, and only the run that brings it to
                // exactly 0 posts the follow-up runnable to the UI thread.
                if (--activity.n == 0) {
                    activity.runOnUiThread(ActivityRunnable(0, activity))
                }
            }
            2 -> (target as com.google.android.material.textfield.d_2).t(true)
            3 -> {
                val field = target as k_2
                val showing = field.h.isPopupShowing
                field.t(showing)
                field.m = showing
            }
            4 -> {
                val activity = target as ComponentActivityBase
                try {
                    activity.onBackPressed()
                } catch (e: IllegalStateException) {
                    // Only these two exact messages are swallowed; any other IllegalStateException
                    // or NullPointerException from the back press is rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") throw e
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw e
                }
            }
            5 -> (target as ScrollController).scrollToCurrentRow()
            6 -> {
                val activity = target as JWTLoginActivity
                val intent = Intent(activity, MainComposeActivity::class.java)
                // CLEAR_TOP removes activities above an existing MainComposeActivity instance, and
                // finish removes the login screen from the back stack.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                Logger.i("JWTLoginActivity", "Starting picture activity")
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                val holder = target as TimerHolder
                try {
                    holder.timer = Timer()
                    // The first tick fires after 2000 ms and then every 1000 ms; if scheduling
                    // throws, the exception is only printed and running is not set to true.
                    holder.timer!!.schedule(TickTask(holder), 2000L, 1000L)
                    holder.running = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/** YubiKit's prompt keeps its USB session count private; kind 1 (a copy of the prompt's lambda) counts it as the prompt does. */
private var YubiKeyPromptActivity.n: Int
    get() = usbSessionCounter.getInt(this)
    set(value) = usbSessionCounter.setInt(this, value)

/**
 * The field is resolved once, when this file's top-level declarations are initialised; if
 * YubiKeyPromptActivity has no such field, getDeclaredField throws NoSuchFieldException there.
 */
private val usbSessionCounter = YubiKeyPromptActivity::class.java.getDeclaredField("usbSessionCounter").apply { isAccessible = true }
