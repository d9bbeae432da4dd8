/*
 * Maps the arguments onto an explicit intent in two steps: a viewer class chosen by line option,
 * then an IntentXmlData built from the train, path, file, station, time and connectivity
 * arguments, with the display and key arguments attached separately. It only builds the intent and
 * starts nothing.
 */
package cz.melterel.etd.main

import android.content.Context
import android.content.Intent
import app.filedownload.ConnectivityMode
import app.spo.model.FilterType
import cz.melterel.etd.xmlttp.activities.XMLIntegratedTTPActivity
import cz.melterel.etd.xmlttp.activities.XmlTTPActivity
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16
import cz.melterel.etd.xmlttp.model.IntentXmlData
import options.LineOption

/**
 * The intent that opens a train's XML timetable in the viewer of its line option: the timetable
 * as intent_data (IntentXmlData), the rest of the opening as extras of their own names.
 */
fun openXmlIntent(
    context: Context,
    connectivityMode: ConnectivityMode,
    online: Boolean,
    destPageId: Int,
    showMessages: Boolean,
    hideRequiredMessages: Boolean,
    pathId: String,
    trainNumber: Int,
    fileName: String,
    expressRouteEndStationId: String,
    stationId: String,
    activations: ArrayList<String>?,
    lineOption: LineOption,
    publicKey: String,
    privateKey: String,
    secured: Boolean,
    timestamp: Long,
    filterType: FilterType,
    offset: Long
): Intent {
    // With no else branch this when must cover every LineOption, so a new option will not compile
    // until it gets a viewer here.
    val target = when (lineOption) {
        LineOption.INTEGRATED -> XMLIntegratedTTPActivity::class.java
        LineOption.SIDE_PANEL -> XmlTTPActivity::class.java
        LineOption.NORMAL_XML -> XmlTTPActivityA16::class.java
    }
    // departureTime is timestamp plus offset (timestamp 1000, offset 300 gives 1300). The data is
    // offline in OFFLINE mode or when online is false, and marked midnight for any filterType
    // other than NONE.
    val data = IntentXmlData(
        trainNumber = trainNumber,
        paIdent = pathId,
        fileName = fileName,
        trainTranspordID = "",
        sr70 = stationId,
        validForDay = timestamp,
        departureTime = timestamp + offset,
        filterType = filterType,
        driverId = null,
        isOffline = connectivityMode == ConnectivityMode.OFFLINE || !online,
        cinemaStatus = false,
        readOnly = false,
        isD3 = secured,
        isMidnight = filterType != FilterType.NONE
    )
    // A null activations list is sent as an empty one, so the extra is always present.
    return Intent(context, target)
        .putExtra("intent_data", data)
        .putExtra("destPageId", destPageId)
        .putExtra("showMessages", showMessages)
        .putExtra("hideRequiredMessages", hideRequiredMessages)
        .putExtra("expressRouteEndStationId", expressRouteEndStationId)
        .putStringArrayListExtra("activations", activations ?: ArrayList())
        .putExtra("publicKey", publicKey)
        .putExtra("privateKey", privateKey)
        .putExtra("offset", offset)
}
