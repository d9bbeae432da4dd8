/*
 * Room row for one notification decision, with driver, device, file and version, coordinates,
 * station, timestamp and enriched flag.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class NotificationResult(
    @PrimaryKey(autoGenerate = true) var id: Int?,
    val driverIc : String,
    val device_sn : String,
    val fileName : String,
    val fileVersion : Long,
    val lng : Double,
    val lat : Double,
    val stationName: String,
    val timeStamp : Long,
    val decision: Boolean,
    val isFileEnriched : Boolean
)
