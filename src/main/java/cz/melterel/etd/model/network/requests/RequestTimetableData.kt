/*
 * Holds paIdent, validForDate and a transaction id as one timetable value.
 */
package cz.melterel.etd.model.network.requests

class RequestTimetableData(val paIdent : String, val validForDate : Long, val transId : String)
