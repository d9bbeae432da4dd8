/*
 * Pairs a nullable integer value with a nullable text description.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class Result(
    val value: Int?, val description: String?
)
