/*
 * Pairs an item name with a quittance time stored as a Long.
 */
package cz.melterel.etd.spo.model

data class SPOSendData(val name: String, val quittanceTime: Long)
