package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

import cz.melterel.etd.model.network.response.TrainIdent

/**
 * toString shows only name and PAIdent, so file contents and the filesystem path never reach log
 * output.
 */
@Entity
class FileXMLEntity(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    var name: String,
    var trainIdent: TrainIdent,
    var PAIdent: String,
    val dateTime: Long,
    var pathToFileSystem: String?,
    var file: String?,
    var wasEnhanced: Boolean,
    val versionTime: Long,
    val versionTimeOriginal: Long
) {
    // falls back to the original version time when versionTime is not set
    fun getVersion() : Long {
       // Zero counts as unset; the result is 0 only when versionTimeOriginal is also 0.
       return if (this.versionTime == 0L) this.versionTimeOriginal else this.versionTime
    }
    override fun toString(): String {
        return "File: name: $name paIdent: $PAIdent"
    }
}
