package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import cz.melterel.etd.main.fragments.bugreports.model.BugReportDTO
import cz.melterel.etd.model.database.tables.BugReportEntity
import cz.melterel.etd.model.database.tables.BugReportFileEntity
import cz.melterel.etd.model.database.tables.BugReportWithFiles
import cz.melterel.etd.model.database.tables.toDTO

/**
 * Bug reports kept until they are sent; a report's files go with it (CASCADE).
 */
@Dao
interface BugReportDao {
    @Insert
    suspend fun insertReport(report: BugReportEntity): Long

    @Insert
    suspend fun insertFiles(files: List<BugReportFileEntity>)

    @Transaction
    @Query("SELECT * FROM BugReportEntity")
    suspend fun getAllBugReports(): List<BugReportWithFiles>

    @Query("DELETE FROM BugReportEntity WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Transaction
    suspend fun insertBugReportWithFiles(report: BugReportDTO) {
        val reportId = insertReport(BugReportEntity(sender = report.email))
        insertFiles(report.attachments.mapIndexed { i, it ->
            BugReportFileEntity(reportId = reportId, comment = report.notes.getOrElse(i) { "" },
                fileName = it.name, file = it.base64Content, contentType = it.contentType)
        })
    }

    suspend fun getAllBugReportDTOs(): List<BugReportDTO> = getAllBugReports().map { it.toDTO() }

    /** Deletes the stored copies of this report (same sender, files and comments); the sender's other reports stay queued. */
    suspend fun deleteIfExists(report: BugReportDTO) =
        getAllBugReports().filter { it.toDTO() == report }.forEach { deleteById(it.report.id) }
}
