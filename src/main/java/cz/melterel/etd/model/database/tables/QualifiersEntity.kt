/*
 * Room table that keeps the whole qualifier list in one row as JSON text through
 * QualifiersConverters; the repository reads and writes it under id 0.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "qualifiers")
data class QualifiersEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int = 0,
    @TypeConverters(QualifiersConverters::class)
    val qualifiers: List<String>
)
