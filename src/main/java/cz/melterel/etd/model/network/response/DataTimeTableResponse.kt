/*
 * Holds the timetable reply and exposes its XML file and first PDF file through getters that
 * return null when a link is missing.
 */
package cz.melterel.etd.model.network.response

import cz.melterel.etd.model.network.response2.FileSJR
import cz.melterel.etd.model.logger.Logger

data class DataTimeTableResponse(
    val code: Int?,
    val message: List<String>?,
    val payload: PayloadTimeTable?
) {
    fun logResponse(){
        Logger.i("DataTimeResp", "received with code: $code")
    }

    val fileXml: FileXML? get() {
        return payload?.timetableXMLInfo?.fileXML
    }

    val fileSjr: FileSJR? get() {
        // This getter takes the first SJR file of the first PDF info entry.
        return payload?.timetablePDFInfo?.get(0)?.fileSJR?.get(0)
    }
}
