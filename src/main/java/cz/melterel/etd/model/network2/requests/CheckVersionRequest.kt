/*
 * Pairs a file name with its numeric version for checking.
 */
package cz.melterel.etd.model.network2.requests

data class CheckVersionRequest(
    val fileName: String,
    val fileVersion: Long
)
