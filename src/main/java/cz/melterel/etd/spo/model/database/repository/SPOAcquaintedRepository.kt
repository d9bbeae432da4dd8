package cz.melterel.etd.spo.model.database.repository

import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedDao
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedEntity

/**
 * Names of the instructions the driver confirmed (acquainted), kept in the database.
 */
class SPOAcquaintedRepository(private val dao: SPOAcquaintedDao) {

    fun getAll() = dao.getAll()

    suspend fun insertAll(items: List<SPOAcquaintedEntity>) = dao.insertAll(items)

    suspend fun deleteAll() = dao.deleteAll()
}
