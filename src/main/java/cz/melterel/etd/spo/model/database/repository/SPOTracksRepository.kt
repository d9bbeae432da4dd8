package cz.melterel.etd.spo.model.database.repository

import cz.melterel.etd.spo.model.database.dao.SPOTrackDao
import kotlinx.coroutines.CoroutineScope

/**
 * The stored SPO tracks (DownloadTracksUseCase's store).
 */
class SPOTracksRepository(private val dao: SPOTrackDao, private val scope: CoroutineScope)
