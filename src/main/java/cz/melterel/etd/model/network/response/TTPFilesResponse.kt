/*
 * Response whose payload carries a nullable list of TTP file strings.
 */
package cz.melterel.etd.model.network.response

data class TTPFilesResponse(val payload: TTPFilesPayload)

data class TTPFilesPayload(val ttpFiles: List<String>?)
