package app.railway.ui

/**
 * What the tunnel dialog shows while the position is estimated: distance left, time left and
 * speed, as texts ("735m", "24s", "72km/h").
 */
data class TunnelInfo(val remainingDistance: String, val remainingTime: String, val speed: String)
