/*
 * Loads one report together with every file row whose reportId equals its id.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Embedded
import androidx.room.Relation

data class BugReportWithFiles (
	@Embedded
	val report: BugReportEntity,
	@Relation(
		parentColumn = "id",
		entityColumn = "reportId"
	)
	val files: List<BugReportFileEntity>
)
