package app.station

/**
 * Ticked while the train is in a tunnel: updateTunnelInfo() moves the estimated position on.
 */
interface TunnelListener : CompletionSource {
    fun updateTunnelInfo()

    override fun update() = updateTunnelInfo()
}
