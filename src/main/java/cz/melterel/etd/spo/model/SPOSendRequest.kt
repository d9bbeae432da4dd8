/*
 * Sends a list of item names with times, plus an optional file name.
 */
package cz.melterel.etd.spo.model

data class SPOSendRequest(val itemNames: List<SPOSendData>, val fileName: String? = null)
