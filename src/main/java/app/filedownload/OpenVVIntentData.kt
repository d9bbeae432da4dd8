/*
 * Plain data holder for the identifiers and flags used to open a document.
 */
package app.filedownload

data class OpenVVIntentData(
    val zobId: Long,
    val vvId: Long,
    val invalidated: Boolean,
    val replaced: Boolean,
    val startDestination: String,
    val endDestination: String,
    val trIdent: String
)
