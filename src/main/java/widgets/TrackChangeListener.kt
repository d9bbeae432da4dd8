package widgets

/** Told which track radio button the driver checked. */
interface TrackChangeListener {
    fun onTrackChanged(checkedId: Int)
}
