/*
 * Wraps CrossingOpDao for crossing_op rows, passing each insert, delete and query straight on and
 * returning the DAO's lists unchanged. Every method suspends, so it must be called from a
 * coroutine or another suspend function.
 */
package cz.melterel.etd.model.database.tables

class CrossingOpRepository(private val crossingOpDao: CrossingOpDao)
{
	suspend fun insert(crossingOpEntity: CrossingOpEntity) {
		crossingOpDao.insert(crossingOpEntity)
	}

	suspend fun delete(crossingOpEntity: CrossingOpEntity) {
		crossingOpDao.delete(crossingOpEntity)
	}
	suspend fun deleteByTrIdent(trIdent: String) {
		crossingOpDao.deleteByTrIdent(trIdent)
	}
	suspend fun deleteByTrIdentAndCrossingId(trIdent: String, crossingId: String) {
		crossingOpDao.deleteByTrIdentAndCrossingId(trIdent, crossingId)
	}

	suspend fun getAll(): List<CrossingOpEntity> {
		return crossingOpDao.getAll()
	}

	suspend fun getAllByTrIdent(trIdent: String): List<CrossingOpEntity> {
		return crossingOpDao.getAllByTrIdent(trIdent)
	}
}
