package app.railway

/**
 * Whether a ride is being recorded; while it runs every position goes to the view model's
 * updateRide.
 */
class RideTracker {
    private var running = false

    fun start() {
        running = true
    }

    fun stop() {
        running = false
    }

    fun isRunning(): Boolean = running
}
