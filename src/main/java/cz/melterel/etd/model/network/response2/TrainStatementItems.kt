/*
 * Response wrapper holding a nullable list of train statement items.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class TrainStatementItems(
    val trainStatementItems: List<TrainStatementItem>?
)
