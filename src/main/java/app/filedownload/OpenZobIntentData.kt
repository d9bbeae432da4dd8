package app.filedownload

/**
 * Same fields as OpenVVIntentData, but a distinct and non-interchangeable type.
 */
data class OpenZobIntentData(
    val zobId: Long,
    val vvId: Long,
    val invalidated: Boolean,
    val replaced: Boolean,
    val startDestination: String,
    val endDestination: String,
    val trIdent: String
)
