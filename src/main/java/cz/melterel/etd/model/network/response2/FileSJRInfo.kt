/*
 * Names a file along with nullable pageFrom and pageTo page numbers.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class FileSJRInfo(
    val fileName: String?,
    val pageFrom: Int?,
    val pageTo: Int?,
)
