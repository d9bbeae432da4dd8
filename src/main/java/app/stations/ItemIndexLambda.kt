package app.stations

// Content type for a list item: reads the item at the index and gives no type.
class ItemIndexLambda(val kind: Int, val items: List<*>) : Function1<Int, Any?> {
    /**
     * Both kinds read the item only so that an out-of-range index still throws. The result is
     * always null.
     */
    override fun invoke(index: Int): Any? = when (kind) {
        0 -> {
            items[index]
            null
        }
        else -> {
            items[index]
            null
        }
    }
}
