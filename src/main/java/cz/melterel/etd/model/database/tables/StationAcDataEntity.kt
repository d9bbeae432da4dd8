package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table from MIGRATION_32_33.
 */
@Entity(tableName = "StationAcData")
data class StationAcDataEntity(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    val trIdent: String,
    val stationIdentification: String,
    val isArrived: Boolean,
    val isPassing: Boolean,
    val isDepart: Boolean
)
