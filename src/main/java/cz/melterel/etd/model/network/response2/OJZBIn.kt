/*
 * Holds three nullable strings, iID, iUIS and sName.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class OJZBIn(
    val iID: String?,
    val iUIS: String?,
    val sName: String?,
){
    /**
     * Shows all three fields by name, printing null for any that are missing.
     */
    override fun toString(): String {
        return "OJZBIn(iID=$iID, iUIS=$iUIS, sName=$sName)"
    }
}
