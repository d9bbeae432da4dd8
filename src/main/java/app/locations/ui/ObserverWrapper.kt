package app.locations.ui

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [block]; [kind] is the caller's tag for it. */
class ObserverWrapper<T>(val kind: Int, private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
