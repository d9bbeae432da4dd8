/*
 * Room entity with only a key; id 0 lets Room generate it.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class StationLongRangeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
