/*
 * The bug report payload: the sender's e-mail, the screenshot attachments and their comments.
 */
package cz.melterel.etd.main.fragments.bugreports.model

import androidx.annotation.Keep

@Keep
data class BugReportDTO(
    val email: String,
    val attachments: List<Attachment>,
    val notes: List<String>
)
