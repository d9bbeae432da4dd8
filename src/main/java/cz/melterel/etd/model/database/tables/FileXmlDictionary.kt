package cz.melterel.etd.model.database.tables

/**
 * This is a plain class, so equality compares identity, not the bytes in file.
 */
class FileXmlDictionary(
    var id: Int?,
    val name : String,
    val dateIssue : Long,
    val version: Int,
    val size : Int,
    val file : ByteArray?
)
