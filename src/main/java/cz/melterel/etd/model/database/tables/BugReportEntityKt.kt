/*
 * Turns a stored report and its file rows into the transfer object; each file row becomes an
 * attachment and also gives one note.
 */
@file:JvmName("BugReportEntityKt")

package cz.melterel.etd.model.database.tables

import cz.melterel.etd.main.fragments.bugreports.model.Attachment
import cz.melterel.etd.main.fragments.bugreports.model.BugReportDTO

/**
 * Extension function to convert [BugReportWithFiles] to [BugReportDTO].
 */
fun BugReportWithFiles.toDTO(): BugReportDTO {
	val sender: String = this.report.sender
	val files: List<Attachment> = this.files.map {
		Attachment(
			base64Content = it.file,
			name = it.fileName,
			contentType = it.contentType
		)
	}
	// Notes come from the same rows in the same order, so the nth note matches the nth attachment;
	// a report with no files gives two empty lists.
	val comments: List<String> = this.files.map{
		it.comment
	}
	return BugReportDTO(
		email = sender,
		attachments = files,
		notes = comments
	)
}
