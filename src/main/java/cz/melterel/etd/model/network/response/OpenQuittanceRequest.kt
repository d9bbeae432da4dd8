/*
 * Names a file by driver_ic and file_name; fileVersion defaults to null when omitted.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class OpenQuittanceRequest(
    val driver_ic: String,
    val file_name: String,
    val isFileEnriched: Boolean?,
    val fileVersion: Long? = null
)
