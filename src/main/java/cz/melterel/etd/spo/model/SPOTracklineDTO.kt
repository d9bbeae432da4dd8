package cz.melterel.etd.spo.model

/** One SPO track file as listed by the server; dates are [year, month, day]. */
data class SPOTracklineDTO(
    val id: Long,
    val name: String,
    val trainDirection: String?,
    val validFrom: List<Any>,
    val validTo: List<Any>
)
