/*
 * Holds one notification result as received and copies it field by field into a NotificationResult
 * record, renaming snake_case fields such as driver_ic and file_name to the record's own parameter
 * names.
 */
package cz.melterel.etd.model.database.tables

data class NotificationResultRequest(
    var driver_ic: String,
    val device_sn: String,
    val file_name: String,
    val fileVersion: Long,
    val lng: Double,
    val lat: Double,
    val stationName: String,
    val timestamp: Long,
    val decision: Boolean,
    val isFileEnriched: Boolean
) {
    fun toNotificationResultEntity(): NotificationResult {
        // The id is passed as null, so the built record carries no id of its own yet.
        return NotificationResult(
            id = null,
            driverIc = driver_ic,
            device_sn = device_sn,
            fileName = file_name,
            fileVersion = fileVersion,
            lng = lng,
            lat = lat,
            stationName = stationName,
            timeStamp = timestamp,
            decision = decision,
            isFileEnriched = isFileEnriched
        )
    }
}
