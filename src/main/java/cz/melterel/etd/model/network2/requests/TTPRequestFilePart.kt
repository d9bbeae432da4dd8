/*
 * Parcelable subset of TTPRequest's fields; @Parcelize generates the code that writes it into a
 * Parcel.
 */
package cz.melterel.etd.model.network2.requests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TTPRequestFilePart(
    val transactionId: String,
    val fileUrl: String,
    val validForDay: Long,
    val trainNumber: Int,
    val pathId: String
) : Parcelable
