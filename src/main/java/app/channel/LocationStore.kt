package app.channel

import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The positions the Bluetooth GPS receiver reports: the last one, and each one passed on to the
 * location hub's subscribers.
 */
class LocationStore(private val channel: MutableSharedFlow<Any>, private val hubFlow: Flow<Any>) {
    private val _last = MutableStateFlow<Location?>(null)

    /** The last recorded position, null before the first. */
    val last: StateFlow<Location?> = _last

    /** Every position recorded from now on, as the hub shares it. */
    val locations: Flow<Location> get() = hubFlow.filterIsInstance<Location>()

    fun record(location: Location) {
        _last.value = location
        channel.tryEmit(location)
    }
}
