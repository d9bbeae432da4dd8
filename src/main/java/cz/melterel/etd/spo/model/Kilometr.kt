package cz.melterel.etd.spo.model

/** The km range of an instruction. */
data class Kilometr(
    val kmOd: KmHodnota? = null,
    val kmDo: KmHodnota? = null
)

/** One km position. */
data class KmHodnota(
    val hodnota: Double? = null
)
