/*
 * Pairs an optional related number with an optional message time held as a Long.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class RelatedReference(
    val relatedNumber: Int?,
    val relatedMessageDateTime: Long?
)
