package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.ZobQuittanceDao
import cz.melterel.etd.model.database.tables.ZobQuittanceEntity
import cz.melterel.etd.model.repositories.interfaces.IZobQuittanceRepository

/**
 * ZOB quittances kept in Room until the acknowledgement is sent.
 */
class ZobQuittanceRepository(private val dao: ZobQuittanceDao) : IZobQuittanceRepository {

    override suspend fun getAll(): List<ZobQuittanceEntity> = dao.getAll()

    override suspend fun insertZobQuittance(zobQuittanceEntity: ZobQuittanceEntity) = dao.insert(zobQuittanceEntity)

    override suspend fun deleteAllZobQuittance() = dao.deleteAll()

    override suspend fun deleteAllZobQuittanceOlderThan(timestamp: Long) = dao.deleteOlderThan(timestamp)

    /**
     * The quittances of one ZOB; rows that differ only in id and timestamp are returned once.
     */
    suspend fun getAllQuittancesDistinctTrain(zobId: Long): List<ZobQuittanceEntity> =
        dao.getByZobId(zobId).distinctBy { it.copy(id = 0, timestamp = 0) }

    /**
     * Deletes the quittances of one ZOB except the rows whose id is in keepIds.
     */
    suspend fun deleteAllQuittancesDistinctTrain(zobId: Long, keepIds: List<Long>) = dao.deleteByZobId(zobId, keepIds)
}
