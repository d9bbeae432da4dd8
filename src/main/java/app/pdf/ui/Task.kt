package app.pdf.ui

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt's start of the PDF screen ([kind] 0): once the activity has its context, its component is
 * made, once.
 */
class Task(private val activity: GeneratedComponentManager<*>, private val kind: Int) : OnContextAvailableListener {
    private var injected = false

    override fun onContextAvailable(context: Context) {
        if (!injected) {
            injected = true
            activity.generatedComponent()
        }
    }
}
