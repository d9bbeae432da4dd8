package app.screen

class ListIndexLambda(private val kind: Int, private val items: List<Any>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                // Any Number is accepted and truncated to Int. An index out of range throws.
                val index = (p1 as Number).toInt()
                // the item is looked up, but no content type is reported
                items[index]
                return null
            }
            else -> {
                val index = (p1 as Number).toInt()
                items[index]
                return null
            }
        }

    }

}
