/*
 * One screenshot file in a bug report, with its bytes Base64-encoded.
 */
package cz.melterel.etd.main.fragments.bugreports.model

import androidx.annotation.Keep

@Keep
data class Attachment(
    val base64Content: String,
    val name: String,
    val contentType: String,
)
