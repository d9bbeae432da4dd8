package core

import android.content.Context

/**
 * What ContextAction kind 0 builds for ServiceLocator: the application's context, held for the
 * app's lifetime (ServiceLocator only creates it lazily and reads nothing from it).
 */
class ApplicationComponent(context: Context) {
    val context: Context = context.applicationContext ?: context
}
