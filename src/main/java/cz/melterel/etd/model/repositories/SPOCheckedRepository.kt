package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.SPOCheckedDao
import cz.melterel.etd.model.database.tables.SPOCheckedEntity

/**
 * The SPO filter choice stored per train (trIdent).
 */
class SPOCheckedRepository(private val dao: SPOCheckedDao) {

    /** All stored entries, as read by the last load(). */
    var items: List<SPOCheckedEntity> = emptyList()
        private set

    suspend fun load() {
        items = dao.getAll()
    }

    suspend fun getByTrIdent(trIdent: String): SPOCheckedEntity? = dao.getByTrIdent(trIdent)

    /**
     * Updates the train's row, or creates it when there is none.
     */
    suspend fun updateOrCreateIsChecked(trIdent: String, isChecked: Boolean) {
        dao.insert(SPOCheckedEntity(dao.getByTrIdent(trIdent)?.id, trIdent, isChecked))
    }
}
