/*
 * Holds a version check's result code as a nullable integer.
 */
package cz.melterel.etd.model.network2.requests

data class CheckVersionResponse(
    val code: Int?
)
