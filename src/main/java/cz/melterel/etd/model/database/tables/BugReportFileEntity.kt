/*
 * Stores one file attached to a bug report as text, with its comment, name and content type; each
 * row points at its report through reportId.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.PrimaryKey

/**
 * reportId must match an existing report's id, and deleting that report deletes all its file rows
 * through CASCADE.
 */
@Entity(
	foreignKeys = [
		ForeignKey(
		entity = BugReportEntity::class,
		parentColumns = ["id"],
		childColumns = ["reportId"],
		onDelete = CASCADE
	)
	]
)
data class BugReportFileEntity (
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	@ColumnInfo(name = "reportId", index = true) val reportId: Long,
	@ColumnInfo(name = "comment") val comment: String,
	@ColumnInfo(name = "fileName") val fileName: String,
	@ColumnInfo(name = "file") val file: String,
	@ColumnInfo(name = "contentType") val contentType: String
)
