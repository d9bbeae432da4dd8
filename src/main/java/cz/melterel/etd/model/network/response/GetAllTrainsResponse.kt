/*
 * Wraps a nullable mutable list of PayloadGetAllTrain entries; @Keep preserves the class.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class GetAllTrainsResponse(
    val payload: MutableList<PayloadGetAllTrain>?
)
