package cz.melterel.etd.model.database.daos

import androidx.room.ColumnInfo
import cz.melterel.etd.model.network.response.TrainIdent

/**
 * A row of "files" without its content.
 */
data class FileEntityNoFile(
    val id: Int?,
    val name: String,
    @ColumnInfo(name = "company") val trainIdent: TrainIdent,
    val PAIdent: String,
    val dateTime: Long,
    val pathToFileSystem: String?
)
