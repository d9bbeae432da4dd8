/*
 * Pairs a nullable version number with a nullable URL string.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class FileSVGVersion(
    val version: Long?,
    val url: String?
)
