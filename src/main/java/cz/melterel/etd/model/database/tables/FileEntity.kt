/*
 * Describes a stored file under a name and train identifier, holding its bytes and an optional
 * path in the file system. The secondary constructor leaves both id and path null, so Room assigns
 * the id.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import cz.melterel.etd.model.network.response.TrainIdent

/**
 * The unique index allows one row per name for each TrainIdent, so inserting a second row with the
 * same pair breaks the constraint.
 */
@Entity(
    tableName = "files",
    indices = [Index(value = ["name", "company"], unique = true)])
class FileEntity(
    @PrimaryKey(autoGenerate = true) var id: Int?,
    @ColumnInfo(name="name") var name: String,
    @ColumnInfo(name="company") var trainIdent: TrainIdent,
    @ColumnInfo(name="PAIdent")var PAIdent:String,
    val dateTime: Long,
    var pathToFileSystem:String?,
    var file: ByteArray?

) {
    /** A downloaded PDF timetable, under the download's names for the fields. */
    @Ignore
    constructor(name: String, trainIdent: TrainIdent, pAIdent: String, insertionTime: Long, binaryContent: ByteArray?) :
        this(null, name, trainIdent, pAIdent, insertionTime, null, binaryContent)
}
