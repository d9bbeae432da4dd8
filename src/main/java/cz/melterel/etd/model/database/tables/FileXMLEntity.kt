package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.Ignore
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
    /**
     * A downloaded XML timetable, under the download's names: anonymous is whether it is the
     * enriched file, receivedMaxVersion the original version time.
     */
    @Ignore
    constructor(name: String, trainIdent: TrainIdent, insertionTime: Long, pAIdent: String, xmlString: String, versionTime: Long,
                anonymous: Boolean, receivedMaxVersion: Long) :
        this(null, name, trainIdent, pAIdent, insertionTime, null, xmlString, anonymous, versionTime, receivedMaxVersion)

    /** PAIdent under the name the download code uses. */
    var paIdent: String
        get() = PAIdent
        set(value) { PAIdent = value }

    // falls back to the original version time when versionTime is not set
    fun getVersion() : Long {
       // Zero counts as unset; the result is 0 only when versionTimeOriginal is also 0.
       return if (this.versionTime == 0L) this.versionTimeOriginal else this.versionTime
    }
    override fun toString(): String {
        return "File: name: $name paIdent: $PAIdent"
    }
}
