package app.tasks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads a screen's root by the system bars (app.tasks.SharedCallbackHandler's insets role). */
class SystemBarsInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets.also {
        val systemBars = it.getInsets(WindowInsetsCompat.Type.systemBars())
        // Replaces any existing padding; the insets are returned unconsumed.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
    }
}
