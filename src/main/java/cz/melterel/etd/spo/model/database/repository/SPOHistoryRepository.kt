package cz.melterel.etd.spo.model.database.repository

import app.spo.model.SpoItem
import cz.melterel.etd.spo.model.database.dao.SPOHistoryDao
import cz.melterel.etd.spo.model.database.entity.SPOTrackEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * SPO tracks the driver opened before, newest first.
 */
class SPOHistoryRepository(private val dao: SPOHistoryDao, private val scope: CoroutineScope) {

    fun getAllFlow() = dao.getAll().map { list ->
        list.map { SpoItem(it.id, it.name, null, LocalDate.parse(it.start), LocalDate.parse(it.end), it.isFav) }
    }

    /** Stored in the repository's own scope, so leaving the screen does not stop it. */
    fun save(items: List<SpoItem>) {
        scope.launch {
            dao.insertAll(items.map {
                SPOTrackEntity(0, it.name, it.validFrom.toString(), it.validTo.toString(), it.favorite)
            })
        }
    }
}
