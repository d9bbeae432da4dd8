package app.main.callbacks

/** Told when the system volume changes; it reads the new level itself. */
fun interface VolumeChangeHandler {
    fun onVolumeChanged()
}
