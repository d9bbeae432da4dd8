/*
 * Pass-through over HvDao for HVResponseEntity rows; getAll maps a null DAO result to an empty
 * list, so callers never get null.
 */
package cz.melterel.etd.model.database.daos

class HvRepository(private val hvDao: HvDao) {
    suspend fun getAll(): List<HVResponseEntity> {
        return hvDao.getAll() ?: emptyList()
    }

    suspend fun deleteAll() {
        hvDao.deleteAll()
    }

    suspend fun insertAll(files: List<HVResponseEntity>) {
        hvDao.insertAll(files)
    }

    suspend fun updateFile(vararg files: HVResponseEntity) {
        hvDao.updateFile(*files)
    }

}
