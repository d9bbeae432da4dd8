/*
 * Extension functions that each return one column field of a timetable row unchanged; being
 * internal, they are visible only inside this module.
 */
package cz.melterel.etd.model.network.response2

import cz.melterel.etd.xmlttp.model.Pictogram
import cz.melterel.etd.xmlttp.model.row.ColumnArrival
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import cz.melterel.etd.xmlttp.model.row.ColumnDeparture
import cz.melterel.etd.xmlttp.model.row.ColumnName
import cz.melterel.etd.xmlttp.model.row.ColumnStayTime

// The row columns' texts under the getter names the station header (getHeaderNextStationData) reads.
internal fun ColumnName.getNameText(): String = nameText
internal fun ColumnArrival.getArrivText(): String = arrivText
/**
 * Arrival and departure both expose a getSecondText; the receiver's type decides which one is
 * called.
 */
internal fun ColumnArrival.getSecondText(): String = secondText
internal fun ColumnDeparture.getDepartureText(): String = departureText
internal fun ColumnDeparture.getSecondText(): String = secondText
internal fun ColumnStayTime.getStayTime(): String = stayTime
/**
 * The only nullable getter here: a stay-time column may carry no pictogram.
 */
internal fun ColumnStayTime.getImg(): Pictogram? = img
internal fun ColumnStayTime.getStayTimeSec(): String = stayTimeSec
internal fun ColumnBrake.getSpeedText(): String = speedText
