package cz.melterel.etd.spo.model

/**
 * Start of an instruction's validity; both values hold raw element text (Datum, Cas).
 */
data class PlatnostOd(
    var datum: String? = null,
    var cas: String? = null
)
