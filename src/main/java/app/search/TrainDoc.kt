package app.search

/** The id of a train document (a brake record) that a ZOB is opened with. */
data class DocId(val id: Long)

/** The statement a document belongs to: its id, which the ZOB screen takes as its date value. */
data class DateInfo(val value: Long?) {
    val date: Long get() = value ?: 0
}

/**
 * One train document (VD) of the merged statements and brake records. Sorted by write date, then
 * by order. valid turns false when a brake record lacks its ZOB quittance.
 */
data class TrainDoc(
    val writeDate: String,
    val locationName: String,
    val docId: DocId?,
    val dateInfo: DateInfo?,
    val order: Int,
    val invalid: Boolean,
    val replaced: Boolean,
    val acqNeeded: Boolean,
    val trainTransportID: String
) : Comparable<TrainDoc> {
    var valid: Boolean = true

    val isValid: Boolean get() = valid && !invalid

    /** The ZOB screen's invalidated and replaced flags of this document. */
    val boarding: Boolean get() = invalid
    val alighting: Boolean get() = replaced

    override fun compareTo(other: TrainDoc): Int =
        compareValuesBy(this, other, TrainDoc::writeDate, TrainDoc::order)
}
