package cz.melterel.etd.spo.model

/** A daily time window (VCase) of an instruction, raw element text. */
data class VCase(
    val od: String? = null,
    val `do`: String? = null
)
