/*
 * Keeps the hidden-notes list as a single row with id 0 in NotesToHideDao. Reads fall back to an
 * empty list. An upsert reads the current list, appends the new entry if it is absent, then writes
 * the whole list back through insertNotes. DAO exceptions are logged, not thrown.
 */
package cz.melterel.etd.model.database.tables

import cz.melterel.etd.model.logger.Logger

class NotesToHideRepository(
    private val dataSource: NotesToHideDao
) {
    private fun logInfo(msg: String) {
        Logger.i("NotesToHideRepository", msg)
    }

    suspend fun getAllNotes(): List<String> {
        return try {
            val entity = dataSource.getNotes(0)

            val list = entity?.notes
            if (list == null){
                logInfo("List is null, returning backup notes.")
            }
            // A missing row or null notes yields an empty list.
            list ?: emptyList()
        } catch (e: Exception) {
            logInfo("Exception: " + e.message)
            emptyList()
        }
    }

    /**
     * Hides from now on the note of an acknowledged ZOB object; the other hidden notes stay.
     */
    suspend fun upsertNotesToHide(objectDetails: String, documentType: String, approachNumber: String?, approachIndex: Int?, objectDetailsIndex: Int?) {
        logInfo("upsertNotesToHide: $documentType $objectDetails $approachNumber $approachIndex $objectDetailsIndex")
        val notes = try {
            dataSource.getNotes(0)?.notes ?: emptyList()
        } catch (e: Exception) {
            logInfo("Exception: " + e.message)
            // On a read failure nothing is written, so the stored list is not replaced by one
            // holding only the new entry.
            return
        }
        if (objectDetails !in notes) insertNotes(notes + objectDetails)
    }

    suspend fun insertNotes(notes: List<String>) {
        logInfo("insertNotes called with notes: ${notes.joinToString { it }}")
        try {
            val entity = NotesToHideEntity(0, notes)
            dataSource.insertNotes(entity)
        } catch (e: Exception) {
            logInfo("Exception: " + e.message)
        }
    }
}
