package app.locations.ui

/**
 * One train document (VD) in the "choose VD" list: a brake statement (ZOB) with the train
 * statement (VV) that belongs to it, as VdCallback opens them.
 */
data class VD(
    val zobId: Long,
    val vvId: Long,
    val transportId: String?,
    val locationName: String,
    val writeDate: String,
    val invalidated: Boolean
)
