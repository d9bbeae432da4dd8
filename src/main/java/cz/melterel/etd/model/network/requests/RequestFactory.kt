/*
 * Builds the outgoing request objects by combining the current user's data from a UserDataObject
 * with per-call arguments. Most builders wrap their body in an EtdRequest. The driver
 * registration, TTP and cross-quittance builders instead return their own request types directly.
 * The timetable, file and confirmation builders first bring the SAP id to exactly eight characters
 * through checkSapID, while getTTPRequest passes SapId unchanged. No state is kept between calls,
 * so the builders can be called in any order.
 */
package cz.melterel.etd.model.network.requests

import app.ui.station.StationItem

import android.os.Build

import cz.melterel.etd.model.UserDataObject
import cz.melterel.etd.model.database.tables.NotificationResultRequest
import cz.melterel.etd.model.network.requests.bodies.Quittance
import cz.melterel.etd.model.network.response.RegistrationDeleteTrainDriverRequest
import cz.melterel.etd.model.network.response.RegistrationTrainDriverRequest
import cz.melterel.etd.model.network2.requests.ConfirmRequestIS
import cz.melterel.etd.model.network2.requests.RequestDataTimetableBody
import cz.melterel.etd.model.network2.requests.RequestFile
import cz.melterel.etd.model.network2.requests.TTPRequest
import cz.melterel.etd.model.network2.requests.TTPRequestFilePart


object RequestFactory {
    val tag = "RequestFactory"
    /**
     * Appends one "0" per step of 1..size, so size 3 gives "000", and any size below 1 adds no
     * characters.
     */
    fun getZeroes(size: Int): String {
        val s = StringBuilder()
        for (i in 1..size) {
            s.append("0")
        }
        return s.toString()
    }

    // Trims or left-pads the SAP id with zeroes to exactly 8 characters
    private fun checkSapID(sapId: String): String {
        // For example, "123456789" keeps its last eight characters as "23456789", "1234" gets four
        // zeroes and becomes "00001234", and an eight-character id is returned unchanged.
        return when {
            sapId.length > 8 -> sapId.substring(sapId.length - 8)
            8 > sapId.length -> {
                val zeroes = getZeroes(8 - sapId.length)
                "$zeroes$sapId"
            }
            else -> {
                sapId
            }
        }
    }

    /**
     * Builds a Quittance from the driver id and device serial in userData plus the given file
     * name, validity date and enriched flag, in the constructor's positional order.
     */
    fun getQuittanceRequest(
        userData: UserDataObject,
        fileName: String,
        validForDate: Long,
        isEnriched: Boolean
    ): EtdRequest {
        return EtdRequest(
            Quittance(
                userData.driverIc,
                fileName,
                validForDate,
                userData.deviceSn,
                isEnriched
            )
        )
    }

    /**
     * Identifies files by name only; getQuittanceDeleteRequestWithEnhanced also sends each file's
     * enriched flag and version.
     */
    fun getQuittanceDeleteRequest(
        userData: UserDataObject,
        fileNames: List<String>
    ): EtdRequest {
        return EtdRequest(QuittanceDelete(fileNames, userData.driverIc))
    }

    fun getQuittanceDeleteRequestWithEnhanced(
        userData: UserDataObject,
        fileNames: List<QuittanceDeleteFile>
    ): EtdRequest {
        // Builds a new QuittanceDeleteFile for each entry in a fresh mutable list, so the body
        // holds its own list instance rather than the caller's.
        val listEnhanced = mutableListOf<QuittanceDeleteFile>()
        fileNames.forEach {
            listEnhanced.add(QuittanceDeleteFile(it.fileName, it.isFileEnriched, it.fileVersion))
        }
        return EtdRequest(
            QuittanceDeleteEnhanced(
                listEnhanced, userData.driverIc
            )
        )
    }

    /**
     * Returned without an EtdRequest wrapper, carrying userData.firebaseToken, the driver id, the
     * train identifier and the isActive flag.
     */
    fun getRegistrationDriverRequest(userData: UserDataObject, trIdent: String, isActive:Boolean): RegistrationTrainDriverRequest {
        return RegistrationTrainDriverRequest(trIdent, userData.firebaseToken, userData.driverIc, isActive)
    }

    fun getRegistrationDeleteDriverRequest(
        userData: UserDataObject,
        trIdent: String
    ): RegistrationDeleteTrainDriverRequest {
        // driverIc falls back to an empty string when null, whereas the other builders pass it as
        // it is.
        return RegistrationDeleteTrainDriverRequest(trIdent, userData.driverIc ?: "")
    }

    /**
     * XML variant: it sets pdf false and xml true and takes detail from the caller. The two
     * positional nulls fill the body parameters that follow device_sn and pa_indent_list. When
     * validForDate is omitted, it defaults to the current time in epoch milliseconds.
     */
    fun getISDataTimeTableXMLRequest(
        userData: UserDataObject,
        pa_ident: String,
        trIdent: String,
        validForDate: Long = System.currentTimeMillis(),
        detailed: Boolean
    ): EtdRequest {
        val sapId = checkSapID(userData.SapId)
        return EtdRequest(
            RequestDataTimetableBody(
                sap_id = sapId,
                driver_ic = userData.driverIc,
                device_sn = userData.deviceSn,
                null,
                pdf = false,
                xml = true,
                valid_for_day = validForDate,
                pa_indent_list = pa_ident,
                null,
                detail = detailed
            )
        )
    }

    /**
     * PDF counterpart of the XML builder, with pdf true, xml false and detail fixed at true; it
     * uses the same positional nulls and the same default date.
     */
    fun getISDataTimeTablePDFRequest(
        userData: UserDataObject,
        pa_ident: String,
        trIdent: String,
        validForDate: Long = System.currentTimeMillis()
    ): EtdRequest {
        val sapId = checkSapID(userData.SapId)
        return EtdRequest(
            RequestDataTimetableBody(
                sap_id = sapId,
                driver_ic = userData.driverIc,
                device_sn = userData.deviceSn,
                null,
                pdf = true,
                xml = false,
                valid_for_day = validForDate,
                pa_indent_list = pa_ident,
                null,
                detail = true
            )
        )
    }

    /**
     * Builds a RequestFile that asks for the file at fileUrl, tied to the given transaction id,
     * train number, validity day and PA identification, with the SAP id normalized to eight
     * characters.
     */
    fun getFileRequestToIS(
        userData: UserDataObject,
        fileUrl: String,
        transactionId: String,
        trainNumber: Int,
        validForDate: Long,
        paIdentification: String
    ): EtdRequest {
        val sapId = checkSapID(userData.SapId)
        return EtdRequest(
            RequestFile(
                sap_id = sapId,
                driver_ic = userData.driverIc,
                device_sn = userData.deviceSn,
                file_url = fileUrl,
                valid_for_day = validForDate,
                train_number = trainNumber,
                pa_identification = paIdentification,
                transaction_id = transactionId,
            )
        )
    }

    /**
     * Only requestConfirmationData.transId goes into the ConfirmRequestIS body, alongside the
     * normalized SAP id and the driver and device fields.
     */
    fun getConfirmRequest(
        userData: UserDataObject,
        requestConfirmationData: RequestConfirmationDataIS
    ): EtdRequest {
        val sapId = checkSapID(userData.SapId)
        return EtdRequest(
            ConfirmRequestIS(
                sap_id = sapId,
                driver_ic = userData.driverIc,
                device_sn = userData.deviceSn,
                transaction_id = requestConfirmationData.transId
            )
        )
    }

    fun getTTPRequest(
        userDataObject: UserDataObject,
        ttpRequestFilePart: TTPRequestFilePart
    ): TTPRequest {
        // Unlike the other builders, this one sends SapId without checkSapID and fills device_sn
        // from Build.MODEL, the device model name, rather than from userDataObject.deviceSn. The
        // result is returned without an EtdRequest wrapper.
        return TTPRequest(
            sap_id = userDataObject.SapId,
            driver_ic = userDataObject.driverIc,
            device_sn = Build.MODEL,
            file_url = ttpRequestFilePart.fileUrl,
            valid_for_day = ttpRequestFilePart.validForDay,
            train_number = ttpRequestFilePart.trainNumber,
            transaction_id = ttpRequestFilePart.transactionId,
            pathId = ttpRequestFilePart.pathId
        )
    }

    // The driver's answer comes first and the file's enriched flag fifth, as ReportObligationController passes them.
    fun getCrossQuittanceRequest(
        decision: Boolean,
        station: StationItem,
        userDataObject: UserDataObject,
        fileName: String,
        isFileEnriched: Boolean,
        validForDate: Long
    ): NotificationResultRequest {
        // fileVersion is filled from validForDate, and the coordinates and station name come from
        // the StationItem. timestamp is taken at build time from System.currentTimeMillis.
        return NotificationResultRequest(
            driver_ic = userDataObject.driverIc,
            device_sn = userDataObject.deviceSn,
            file_name = fileName,
            fileVersion = validForDate,
            lng = station.location.longitude,
            lat = station.location.latitude,
            stationName = station.rowColumns.columnName.nameText,
            timestamp = System.currentTimeMillis(),
            isFileEnriched = isFileEnriched,
            decision = decision,
        )
    }
}
