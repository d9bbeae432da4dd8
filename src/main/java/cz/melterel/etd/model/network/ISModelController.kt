/*
 * Looks up a train's timetable in IS through the repository, downloads its images and XML file,
 * and reports progress and the result to a DownloadCallback. downloadFilesForTrain is the entry
 * point: a 2xx response yields the file descriptor and transaction id passed to downloadFiles, and
 * any other code waits one second and throws. downloadFiles reports LOADING, downloads images and
 * then XML, confirms the transaction unless the response came from cache, hands the file to the
 * callback and reports DONE. Failures are caught there and reported as FAILED.
 */
package cz.melterel.etd.model.network

import app.filedownload.Train2

import app.pdf.ui.FileHelper

import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.requests.RequestConfirmationDataIS
import cz.melterel.etd.model.network.response2.FileJR
import cz.melterel.etd.model.network.response2.TrainIdentIS
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

import exceptions.ApiException
import exceptions.DownloadException
import exceptions.ISNotFoundError
import exceptions.ISNotFoundException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

import callbacks.DownloadCallback

class ISModelController constructor(
    val etdRepository: IETDRepository, val fileHelper: FileHelper, val callback: DownloadCallback
) {

    /**
     * Parent of uiScope, so cancelling this job also cancels callback deliveries still pending in
     * that scope.
     */
    private var viewModelJob = Job()
    /**
     * Callback delivery runs on the main dispatcher, while the downloads stay in the caller's
     * coroutine context.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val isModelImages: ISModelImagesOld = ISModelImagesOld(etdRepository, fileHelper)
    private val isModelXML: ISModelXML = ISModelXML(etdRepository, fileHelper)
    private suspend fun downloadFiles(
        fileJR: FileJR,
        transactionId: String,
        trainIdentIS: TrainIdentIS,
        train: Train2,
        noConfirm: Boolean
    ) {
        try {
            updateStatus(DownloadStatus.LOADING)

            val svgList = fileJR.fileSVGVersions ?: mutableListOf()

            // Missing train number or date become 0. For validForDate [t0, t1] only t0 is used,
            // here and in the XML call.
            val trampisId: Int = train.number ?: 0
            val fromDate: Long = train.validForDate?.get(0) ?: 0
            val paIdent = train.paIdent

            isModelImages.downloadImages(fileJR,transactionId, trampisId, fromDate, paIdent )

            var fileXML: FileXMLEntity? = null

            // A missing fileName makes the !! throw a NullPointerException, which is reported as
            // FAILED with no message.
            fileXML = isModelXML.downloadXMLFile(
                fileJR.fileName!!,
                transactionId,
                trainIdentIS,
                train,
                fileJR.versionEnriched ?: 0,
                fileJR.versionOriginal ?: 0,
                train.number ?: 0,
                train.validForDate?.get(0) ?: 0L,
                train.paIdent
            )
            // A null result becomes a plain Exception, so the last catch reports FAILED with this
            // text.
            if(fileXML == null){
                throw Exception("Nepodařilo se načíst soubor")
            }

            // responses served from cache are not confirmed
            if(!noConfirm){
                sendConfirmRequest(transactionId, trainIdentIS)
            }

            // The callback is launched, not awaited. When the caller is already on the main
            // thread, the DONE status below may reach the callback before showFileCallback runs.
            sendDownloadedFileToDataModel(fileXML)
            updateStatus(DownloadStatus.DONE)
        } catch (e: SocketTimeoutException) {
            logInfo(" SocketTimeoutException caught - message: " + e.message)
            updateStatus(DownloadStatus.FAILED)
        } catch (e: ConnectException) {
            logInfo("Exception ConnectException caught - message: " + e.message)
            updateStatus(DownloadStatus.FAILED)
        } catch (e: DownloadException) {
            logInfo(" ETDCorruptFileException caught - message: " + e.message)
            updateStatus(DownloadStatus.FAILED, e.message.toString())
        } catch (e: ApiException) {
            logInfo(" ETDResponseCodeException caught - message: " + e.message)
            updateStatus(DownloadStatus.FAILED)
        } catch (e: NullPointerException) {
            logInfo(" NullPointerException caught - message: " + e.message)
            updateStatus(DownloadStatus.FAILED)
        }
        catch (e: CancellationException) {
            Logger.e("XMLVM", "Coroutine has been cancelled: " + e.message)

        }catch (e: Exception) {
            logInfo("Exception caught - message: " + e.message)
            updateStatus(DownloadStatus.FAILED, e.message ?: "")
        }
    }
    private suspend fun sendConfirmRequest(transactionId: String, trainIdentIS: TrainIdentIS){
        etdRepository.sendConfirmRequestToIS(RequestConfirmationDataIS(transactionId,trainIdentIS))
    }
    private fun sendDownloadedFileToDataModel(downloadedFile: FileXMLEntity) {
        uiScope.launch {
            callback.showFileCallback(downloadedFile)
        }
    }
    suspend fun downloadFilesForTrain(train: Train2){
        // Without a validity date, the current time is used as the timetable date.
        val millis =  train.validForDate?.get(0) ?: System.currentTimeMillis()
        val response = etdRepository.sendISDataTimeTableRequest(train.paIdent, train.trIdent?: "", millis,false )
        Logger.i("IsModel","findTrain2: data timetable response $response")

        if (response.code == 503) {
            // service unavailable: wait a moment before failing
            delay(1000)
            throw ISNotFoundError("Nenalezeno v IS")
        } else if (response.code in 200..299) {
            val fileJR = response.payload?.timetableData?.fileJR
            val transactionId = response.payload?.messageHeader?.transactionId
            val nameFile = fileJR?.let {
                it.fileName
            }?: ""
            // fileName is set before the null check, so the train keeps the file name, or "" when
            // no descriptor came back, even when the lookup then fails.
            train.fileName = nameFile
            if(fileJR == null || transactionId == null){
                Logger.i("IsModel", "findTrain2: datatimeTable response missing files")
                throw ISNotFoundException("Nenalezeno v IS")
            }
            // payload is known to be non-null here, because transactionId was read from it and
            // passed the check above.
            val trainIdentIS = response.payload!!.trainIdent
            // A null cache flag counts as a live response, so confirmation is sent.
            val noConfirm = response.isFromCache?: false
            downloadFiles(fileJR,transactionId,trainIdentIS, train, noConfirm)
        } else {
            delay(1000)
            throw ISNotFoundException("Nenalezeno v IS")
        }
    }
    fun logInfo(msg: String) {
        Logger.i("FileIsDownloader", msg)
    }

    fun updateStatus(status: DownloadStatus, errorMsg: String = "") {
        callback.onStatusChanged(status, errorMsg)
    }

}
