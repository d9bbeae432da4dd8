package app.collections

/** A field whose int values are reported to a [ValueListener]. */
interface ValueHolder

/** Gets each int value read for a field (StopEndBinder joins them into a StringBuilder). */
interface ValueListener {
    fun onValueChanged(field: ValueHolder, value: Int)
}
