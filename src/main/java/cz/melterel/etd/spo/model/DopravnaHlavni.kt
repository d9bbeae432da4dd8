package cz.melterel.etd.spo.model

/** The main station where an instruction's section starts or ends. */
data class DopravnaHlavni(
    var nazev: String? = null
)
