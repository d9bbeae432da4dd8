package app.ui.station

/** The electric-rail signal row under the name the row adapter uses. */
typealias ElRailItem = SignalStationItem

/** A km-point row (a row made from a route point) under the name the row adapter uses. */
typealias KmItem = PointStationItem
