/*
 * Carries the status string that the Prod sendZHBV call decodes.
 */
package cz.melterel.etd.main.fragments.zbhv.model.network

data class ResponseCreateZBHV(
    val responseStatus: String
)
