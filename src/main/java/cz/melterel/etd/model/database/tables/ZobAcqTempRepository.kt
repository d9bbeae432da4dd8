/*
 * Forwards each call unchanged to ZobAcqTempDao.
 */
package cz.melterel.etd.model.database.tables

import cz.melterel.etd.model.database.daos.ZobAcqTempDao

/**
 * Temporary ZOB acknowledgement states kept in Room.
 */
class ZobAcqTempRepository(private val zobTempDao: ZobAcqTempDao) {
    /**
     * The element type allows null, though the DAO yields non-null rows.
     */
    suspend fun getAll(): List<ZobAcqTempEntity?> = zobTempDao.getAll()

    suspend fun upsert(entity: ZobAcqTempEntity) = zobTempDao.upsert(entity)

    /**
     * No-op for an unknown zobId.
     */
    suspend fun deleteAcqTemp(zobId: Long) = zobTempDao.delete(zobId)
}
