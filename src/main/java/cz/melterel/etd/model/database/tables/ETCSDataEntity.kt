/*
 * Room entity for ETCSData whose unique indexes let each track name and each file name occur in
 * one row only.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One stored ETCS file per track name (table from MIGRATION_30_31).
 */
@Entity(
    tableName = "ETCSData",
    indices = [Index(value = ["etcsTrackName"], unique = true), Index(value = ["fileName", "etcsTrackName"], unique = true), Index(value = ["fileName"], unique = true)]
)
/**
 * idEtcsFile is given by the caller, not generated.
 */
data class ETCSDataEntity(
    @PrimaryKey val idEtcsFile: Int,
    val etcsTrackName: String,
    val fileName: String,
    val validFrom: String,
    val created: String
)
