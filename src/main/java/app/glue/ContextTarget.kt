package app.glue

import android.content.Context

/**
 * The app's own role of the merged AdapterBridge (whose other roles are copies of library
 * internals and are not built): kind 23 keeps the context itself; every other kind keeps the
 * private "shared_pref_2" preferences, and a null context leaves target null.
 */
class ContextTarget(context: Context?, @JvmField val kind: Int) {

    @JvmField
    var target: Any? = when (kind) {
        23 -> context
        else -> context?.getSharedPreferences("shared_pref_2", 0)
    }
}

/** AdapterBridge's plain holder role: one value that its owner sets and reads. */
class TargetHolder<T>(@JvmField val kind: Int) {

    @JvmField
    var target: T? = null

    fun getTarget(): T? = target
}
