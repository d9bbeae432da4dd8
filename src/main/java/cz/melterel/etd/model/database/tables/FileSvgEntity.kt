/*
 * Stores SVG images as text, keyed by a unique name, along with their size, validity and version
 * fields.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Inserting a second row with an existing name breaks the unique index.
 */
@Entity(
    tableName = "files_svg",
    indices = arrayOf(Index(value = arrayOf("name"), unique = true)))
/**
 * The secondary constructor sets size to the text's character count rather than its byte count,
 * and it zeroes validFrom, validTo and version. For example, an SVG of 1200 characters gets size
 * 1200.
 */
class FileSvgEntity(
    @PrimaryKey(autoGenerate = true) var id: Int?,
    @ColumnInfo(name="name") val name: String,
    @ColumnInfo(name="size") val size: Int,
    @ColumnInfo(name="validFrom") val validFrom: Long,
    @ColumnInfo(name="validTo") val validTo: Long,
    @ColumnInfo(name="version") val version: Int,
    @ColumnInfo(name="versionTime") val versionTime: Long,
    val file: String
) {
    /** A downloaded SVG image; lastAccessTime is kept as its versionTime. */
    @Ignore
    constructor(name: String, fileContent: String, lastAccessTime: Long) :
        this(null, name, fileContent.length, 0, 0, 0, lastAccessTime, fileContent)
}
