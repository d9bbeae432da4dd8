package app.railway

import app.spo.download.CancelledSpoStore

/**
 * The railway data model's names for the route and row-building parts.
 */
typealias TrackItem = TrackEntry
typealias SectionItem = SectionTrackNames
typealias TrackController = TrackListBuilder
typealias SessionData = app.railway.ui.TunnelRideController.LIDAR
typealias RowBuilderConfig = ImageProvider

/** Which SPO records were cancelled in this session (by record id). */
fun CancelledSpoStore.getStatuses(): Map<String, Boolean> = cancelledState.value
