/*
 * Holds three nullable text fields, any of which may be absent.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class OUZBIn(
    val iID: String?,
    val iUIS: String?,
    val sName: String?
)
