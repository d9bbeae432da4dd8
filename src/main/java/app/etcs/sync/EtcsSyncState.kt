package app.etcs.sync

import cz.melterel.etd.model.database.tables.EtcsContentEntity

/** The state of the ETCS file sync that EtcsDataCollector publishes. */
sealed class EtcsSyncState

/** Every asked-for track has its file. */
class SyncDone : EtcsSyncState()

/** Files still missing: [data] tells which came and which are pending. */
class SyncInProgress(val data: PendingSyncData) : EtcsSyncState()

/** The entities collected so far and the tracks still waiting for their file. */
data class PendingSyncData(val collected: List<EtcsContentEntity>, val pendingTracks: List<String>)
