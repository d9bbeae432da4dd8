/*
 * Error reply whose code and message list, unlike the other responses, are non-nullable.
 */
package cz.melterel.etd.model.network.response

data class ErrorResponse(
    val code: Int,
    val message: List<String>
)
