package app.search

/** A train's documents (VD) as downloaded for its train transport ID, and whether they need acquaintance. */
data class DataPair<out T>(
    val trId: String,
    val items: T,
    val acqNeeded: Boolean
)
