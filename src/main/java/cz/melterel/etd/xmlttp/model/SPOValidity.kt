/*
 * Holds a validity range, a record number and daily time windows filled from XML, with a readable
 * summary from toString.
 */
package cz.melterel.etd.xmlttp.model

class SPOValidity {
  var validTo: String? = null
  var validFrom: String? = null
  var recordNumber: String? = null
  var dailyValidityList: MutableList<DailyValidity>? = null
  var currentTime: Long = 0L

  /**
   * A dailyValidityList that was never created prints as null.
   */
  override fun toString(): String = "Valid from: $validFrom to $validTo daily: ${
    dailyValidityList?.joinToString { "${it.validTimeFrom} - ${it.validTimeTo}" }
  }"
}
