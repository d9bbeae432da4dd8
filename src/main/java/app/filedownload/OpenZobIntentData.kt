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
) {
    /**
     * TrainDocsDownloadCoroutine's form: the document id and date, its invalidated and replaced
     * flags (nastupka, vystupka), the train transport id and the route ends.
     */
    constructor(rawTrainId: String, drahaId: Long, datum: Long, nastupka: Boolean, vystupka: Boolean, vlakNA: String, vlakND: String) :
        this(drahaId, datum, nastupka, vystupka, vlakNA, vlakND, rawTrainId)
}
