/*
 * Wraps the qualifier DAO and always reads and writes the list under the fixed id 0. Any exception
 * is logged rather than rethrown, so a failed read gives callers an empty list and a failed write
 * does nothing.
 */
package cz.melterel.etd.model.database.tables

import cz.melterel.etd.model.logger.Logger

class QualifiersRepository(
    private val dataSource: QualifiersDao
) {
    suspend fun getAllQualifiers(): List<String> {
        var returnList: List<String> = listOf()
        try {
            val filters = dataSource.getQualifiers(0)
            // A missing row or a null list leaves the empty default as the result.
            if (filters?.qualifiers == null)  {
                logInfo("List is null returning backup list ")
            } else {
                returnList = filters.qualifiers
            }
        } catch (e: Exception) {
            logInfo("Exception: ${e.message}")
        }
        return returnList
    }

    suspend fun insertQualifiers(qualifiers : List<String>) {
        logInfo("insertQualifiers called with qualifers: ${qualifiers.joinToString { it }}")
        try {
            // Id 0 is the same key that getAllQualifiers reads back.
            val wrapper = QualifiersEntity(id = 0, qualifiers = qualifiers)
            dataSource.insertQualifiers(wrapper)
        } catch (e: Exception) {
            logInfo("Exception: ${e.message}")
        }
    }


    fun logInfo(msg: String) = Logger.i("QualifiersRepository", msg)
}
