package cz.melterel.etd.model.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table from MIGRATION_33_34.
 */
@Entity
data class SectionAcDataEntity(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    val sectionId: Int?,
    val trIdent: String,
    val startKm: String,
    val endKm: String,
    val note: String,
    @ColumnInfo(defaultValue = "") val trackSectionStart: String = "",
    @ColumnInfo(defaultValue = "") val trackSectionEnd: String = ""
)
