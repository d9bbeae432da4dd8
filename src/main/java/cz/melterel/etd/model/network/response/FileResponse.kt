/*
 * Wraps a file reply: a code, messages, a payload and a history id, all nullable.
 */
package cz.melterel.etd.model.network.response

import cz.melterel.etd.model.logger.Logger

data class FileResponse(
    val code: Int?,
    val message: List<@JvmSuppressWildcards String>?,
    val payload: PayloadFile?,
    val id_history: Long?
) {
    /**
     * Never null: it gives the payload file's content, or an empty string when the payload, its
     * file or that content is missing.
     */
    val fileContent: String get() {
        if(payload?.file?.fileContent != null) {
            return payload.file!!.fileContent!!
        }
        return ""
    }

    fun logResponse() {
        Logger.i("FileResponse", "received with code: $code")
    }

    override fun toString(): String {
        return "FileResponse(code=$code, message=$message, payload=$payload, id_history=$id_history)"
    }
}
