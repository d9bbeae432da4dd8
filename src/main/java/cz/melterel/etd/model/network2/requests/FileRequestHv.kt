/*
 * Describes a file request with its offset, length and cache flag, tied to device, driver, train
 * and day identifiers; the secondary constructor reorders positional arguments into the primary
 * fields.
 */
package cz.melterel.etd.model.network2.requests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileRequestHv(
    val device_sn: String,
    val driver_ic: String,
    val file_name: String,
    val length: Int,
    val offset: Int,
    val onlyCache: Boolean,
    val path_id: String,
    val sap_id: String,
    val train_number: String,
    val transaction_id: String,
    val valid_for_day: Long,
    val vehicle_id: String
) : Parcelable {
    /** RequestFactory2's form: the whole file (category is its size) of the train run menetId. */
    constructor(filename: String, category: Int, menetId: String, deviceName: String, userId: String, ssoId: String, trainNumber: String,
                trRequestId: String, dataDateTime: Long, backgroundTask: Boolean, revisionToken: Int, timeTableBundleId: String) :
        this(deviceName, userId, filename, category, revisionToken, backgroundTask, menetId, ssoId, trainNumber, trRequestId, dataDateTime, timeTableBundleId)
}
