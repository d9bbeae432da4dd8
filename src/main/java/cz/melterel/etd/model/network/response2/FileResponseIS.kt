/*
 * Holds a file response, and fileContent reads the content through payload and then fileData.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class FileResponseIS(
    val code: Int?,
    val message: List<String>?,
    val payload: PayloadFileIS?,
    val id_history: Long?
) {
    /**
     * Gives an empty string when payload, fileData or the content is null, so callers never get
     * null here.
     */
    val fileContent: String get() {
        return payload?.fileData?.fileContent ?: ""
    }
}
