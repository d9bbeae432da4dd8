package cz.melterel.etd.spo.model

/**
 * A downloaded SPO file: [content] is the PDF in base64 or the XML text, [validFrom] the day it is
 * valid from (yyyy-MM-dd) and [tracks] the instruction ids it holds.
 */
data class SpoDTO(
    val name: String? = null,
    val validFrom: String? = null,
    val content: String? = null,
    val tracks: List<String>? = null
)
