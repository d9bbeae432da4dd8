package cz.melterel.etd.spo.model

/** The km range of an instruction. */
data class Kilometr(
    var kmOd: KmHodnota? = null,
    var kmDo: KmHodnota? = null
)

/** One km position. */
data class KmHodnota(
    var hodnota: Double? = null
)
