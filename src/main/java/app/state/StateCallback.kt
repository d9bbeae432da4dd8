package app.state

import app.search.SearchFragment

/** A train number another screen asked to search for is searched. */
class StateCallback(val kind: Int, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val number = value as Int? ?: return
        if (number > 0) fragment.searchTrain(number)
    }
}
