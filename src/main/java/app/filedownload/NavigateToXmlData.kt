package app.filedownload

import app.railway.ActivityType

/** NavigateToXML under the names the download gives its fields. */
fun NavigateToXmlData(
    paIdent: String,
    trainNumber: Int,
    xmlFilename: String,
    trIdent: String?,
    startStation: String?,
    endDestination: String?,
    activityType: ActivityType,
    isEnriched: Boolean,
    departTimestamp: Long
) = NavigateToXML(paIdent, trainNumber, xmlFilename, trIdent, startStation, endDestination, activityType, isEnriched, departTimestamp)
