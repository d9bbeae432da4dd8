/*
 * Room row holding a named, versioned file as optional raw bytes, with issue date and size.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class FileXmlDictionary(
    @PrimaryKey(autoGenerate = true) var id: Int?,
    val name : String,
    val dateIssue : Long,
    val version: Int,
    val size : Int,
    val file : ByteArray?
)
