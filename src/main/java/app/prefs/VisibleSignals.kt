package app.prefs

/**
 * The line view's element types as the display settings show or hide them: one flag a type, in
 * the order SignalFilterSettings reads their stg_* keys.
 */
object VisibleSignals {
    fun fromFlags(vararg flags: Boolean): List<Boolean> = flags.toList()
}
