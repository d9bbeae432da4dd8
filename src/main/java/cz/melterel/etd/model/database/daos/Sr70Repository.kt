/*
 * Pass-through over SR70Dao for SR70Entity rows; getAll maps a null DAO result to an empty list,
 * so callers never get null.
 */
package cz.melterel.etd.model.database.daos

class Sr70Repository (private val sR70Dao: SR70Dao) {
    suspend fun getAll(): List<SR70Entity> {
        return sR70Dao.getAll() ?: emptyList()
    }

    suspend fun deleteAll() {
        sR70Dao.deleteAll()
    }

    suspend fun insertAll(files: List<SR70Entity>) {
        sR70Dao.insertAll(files)
    }

    suspend fun updateFile(vararg files: SR70Entity) {
        sR70Dao.updateFile(*files)
    }
}
