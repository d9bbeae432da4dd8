package adapter

/**
 * One row of a train statement list: a separator of the given type, or two cells, each a pair of
 * texts (label and value).
 */
class ListRow(val type: Int, val cells: Pair<Pair<String, String>, Pair<String, String>>?) {
    constructor(type: Int) : this(type, null)

    constructor(cells: Pair<Pair<String, String>, Pair<String, String>>) : this(TYPE_CELLS, cells)

    companion object {
        const val TYPE_CELLS = 0
    }
}
