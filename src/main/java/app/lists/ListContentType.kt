package app.lists

/**
 * The per-index lambdas LazyListScope.items(list) builds: kind 0 gives the item itself as its
 * key, any other kind the content type, which is null (one type for all rows).
 */
class ListContentType(val kind: Int, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = if (kind == 0) items[index] else null
}
