package app.gps

/** The GPS status under ScrollController's name. */
typealias GpsSignalQuality = location.GpsStatus
