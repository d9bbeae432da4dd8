package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.ZobAcqDao
import cz.melterel.etd.zob.ZobAcqEntity

/** Stored ZOB acquaintances (Room table behind ZobAcqDao). */
class ZobAcqRepository(private val zobAcqDao: ZobAcqDao) {
    suspend fun getZobAcq(zobId: Long): ZobAcqEntity? = zobAcqDao.getZobAcq(zobId)
    suspend fun upsert(entity: ZobAcqEntity) = zobAcqDao.upsert(entity)

    /** Keeps an acknowledgement that could not be sent (needAcq = false) to be sent later. */
    suspend fun saveOfflineAcq(entity: ZobAcqEntity) = zobAcqDao.upsert(entity)
}
