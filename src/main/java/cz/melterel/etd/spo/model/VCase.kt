package cz.melterel.etd.spo.model

/** A daily time window (VCase) of an instruction, raw element text. */
data class VCase(
    var od: String? = null,
    var `do`: String? = null
)
