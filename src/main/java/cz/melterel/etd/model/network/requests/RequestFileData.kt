/*
 * Holds a transaction id, a file name and a file length together.
 */
package cz.melterel.etd.model.network.requests

class RequestFileData(
    val transactionID: String,
    val fileName: String,
    val fileLenght: Int
)
