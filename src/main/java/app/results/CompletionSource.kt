package app.results

/**
 * Ids a station row collects while rows are built: its own (primary), the ones it refers to
 * (secondary) and those still to be resolved against the listed items (pending).
 */
class CompletionSource {
    val primaryIds = LinkedHashSet<String>()
    val secondaryIds = LinkedHashSet<String>()
    val pendingIds = ArrayList<String>()
}
