/*
 * Describes one content entry of a stored ETCS file, with its track, file name and dates as text.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * idEtcsFile must match an EtcsEntity's etcsFileId; deleting that row deletes these entries, and
 * changing its id updates them.
 */
@Entity(tableName = "etcs_content",
    foreignKeys = [ForeignKey(
        entity = EtcsEntity::class,
        parentColumns = arrayOf("etcsFileId"),
        childColumns = arrayOf("idEtcsFile"),
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)

data class EtcsContentEntity (
    val idEtcsFile: Int,
    @ColumnInfo(name="tracks")val etcsTrackName: String,
    val fileName: String,
    val validFrom: String,
    val created: String
)
