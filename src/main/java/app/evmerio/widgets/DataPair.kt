package app.evmerio.widgets

/**
 * One or two values a header field shows: a text alone, or a speed with its R speed.
 */
data class DataPair(val first: Any?, val second: Any? = null) : DisplayData()
