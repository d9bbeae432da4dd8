/*
 * Room row in table hv_history pairing a searched number with the time it was searched.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hv_history")
data class HvHistoryEntity(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    val number: String, // Číslo HV
    val searchTime: Long // Čas vyhledání (timestamp)
)
