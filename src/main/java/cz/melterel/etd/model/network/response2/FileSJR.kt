/*
 * Lists page-range infos for a file, while name and size default to null.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class FileSJR(
    val fileSJRInfo: List<FileSJRInfo>?,
    val name: String? = null,
    val size: Int? = null
)
