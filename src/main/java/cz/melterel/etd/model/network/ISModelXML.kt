/*
 * Downloads an XML file from the IS backend through the repository, trying the enriched variant
 * first and falling back to a locally saved file or the plain variant. downloadXMLFile is the main
 * path: it reuses a saved file for the route when that file has a positive versionTime, otherwise
 * it calls downloadFile, builds an entity with FileRequestProcessor, saves it and sends a
 * quittance. downloadFile reports a locally saved copy by throwing EntityExistsException, and
 * records in the shared wasEnhanced field whether the enriched request succeeded. downloadXMLFile
 * resets that field before each download, and downloadNotEnrichedFile skips enrichment entirely.
 */
package cz.melterel.etd.model.network

import app.filedownload.Train2 as Train
import android.util.Log
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.network.response2.FileResponseIS
import cz.melterel.etd.model.network.response2.TrainIdentIS
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import exceptions.DownloadException
import exceptions.EntityExistsException
import helpers.toTrainIdent
import ma.FileRequestProcessor
import app.pdf.ui.FileHelper
import retrofit2.HttpException

class ISModelXML(
    val etdRepository: IETDRepository,
    val fileHelper: FileHelper ) {

    private val requestProcessor = FileRequestProcessor()
    /**
     * Instance state written by downloadFile and read by downloadXMLFile right after that call, so
     * calls that overlap on one instance see each other's value.
     */
    var wasEnhanced: Boolean = true


    suspend fun downloadFile(
        fileId: String,
        transactionId: String,
        trainIdent: TrainIdentIS,
        train: Train,
        outputRoute: Long,
        isVersion: Int,
        isTimestamp: Long,
        dbAppName: String,
        notEnriched: Boolean
    ):FileResponseIS{
       // Only an HttpException is handled here and any other exception propagates unchanged; a 404
       // takes the fallback path and every other HTTP code becomes DownloadException.
       try {
           return etdRepository.sendFileRequestEnhancedToIS(fileId, transactionId, isVersion, isTimestamp, dbAppName)
       }catch (exception: HttpException){
           // No enriched file on the server: fall back to the locally saved or the plain file
           if(exception.code() == 404){
               // This is set before a possible EntityExistsException, so a following plain
               // download is built as not enriched.
               wasEnhanced = false
               val file = fileHelper.getSavedFile(fileId)
               if(file != null){
                   throw EntityExistsException(file)
               }
               val result = etdRepository.sendFileRequestToIS(fileId, transactionId, isVersion, isTimestamp, dbAppName)
               // When the code is 103 and this is the first attempt, a timetable request is made
               // to obtain a new transaction id. The retry then passes notEnriched as true, so the
               // recursion goes at most one level deep.
               if(result.code == 103 && !notEnriched){
                   val resultTransaction = etdRepository.sendISDataTimeTableRequest(dbAppName,
                       train.trIdent?: "",isTimestamp, true)
                   // A response without a transaction id ends the download with DownloadException.
                   val newTransactionID = resultTransaction.payload?.messageHeader?.transactionId ?: throw DownloadException("Nepodařilo se stáhnout soubor")
                   return downloadFile(fileId, newTransactionID, trainIdent, train, outputRoute, isVersion, isTimestamp, dbAppName, true)
               }
               return result
           }else{
               throw DownloadException("Nepodařilo se stáhnout soubor")
           }
       }
    }

    suspend fun downloadNotEnrichedFile(
        fileId: String,
        transactionId: String,
        trainIdent: TrainIdentIS,
        train: Train,
        outputRoute: Long,
        outputPt: Long,
        type: Int,
        isTimestamp: Long,
        dbAppName: String,
    ): FileXMLEntity {

        // Any saved copy is reused whatever its versionTime, after being refreshed with the
        // current train identity.
        val file = fileHelper.getSavedFile(fileId)
        file?.let{
            it.trainIdent = trainIdent.toTrainIdent(train)
            it.paIdent = train.paIdent
            fileHelper.updateFile(it)
            return it
        }

        try {
            val result = etdRepository.sendFileRequestToIS(fileId, transactionId, type, isTimestamp, dbAppName)
            val fileEntity = requestProcessor.createFileEntity(
                result.fileContent,
                trainIdent.toTrainIdent(train),
                fileId,
                train.paIdent,
                false,
                outputRoute,
                outputPt
            )
            // If createFileEntity returns null, the !! throws, and the catch below turns that into
            // DownloadException like any other failure.
            fileHelper.fileRepository.saveFileToDatabaseWithChunks(fileEntity!!, false)
            return fileEntity

        }catch (e: Exception){
            throw DownloadException("Nepodařilo se stáhnout soubor")
        }

    }

    suspend fun downloadXMLFile(
        fileId: String,
        transactionId: String,
        trainIdent: TrainIdentIS,
        train: Train,
        outputRoute: Long,
        outputPt: Long,
        type: Int,
        isTimestamp: Long,
        dbAppName: String
    ): FileXMLEntity? {
        val file = fileHelper.getSavedFileForRoute(fileId, outputRoute)
        file?.let{
            // Only a saved copy with a positive versionTime is returned as is; otherwise the file
            // is downloaded again.
            if(it.versionTime > 0){
                it.trainIdent = trainIdent.toTrainIdent(train)
                it.paIdent = train.paIdent
                fileHelper.updateFile(it)
                return it
            }
        }

        wasEnhanced = true
        var fileEntity: FileXMLEntity? = null
        // This stays 0 when the entity came from EntityExistsException or when id_history is null,
        // and the quittance is then sent with 0.
        var transactionIdResult: Long = 0
        var isExisted = false
        try {
            val result = downloadFile(fileId, transactionId, trainIdent, train, outputRoute, type, isTimestamp, dbAppName, false)
            transactionIdResult = result.id_history ?: 0
            fileEntity = requestProcessor.createFileEntity(
                result.fileContent,
                trainIdent.toTrainIdent(train),
                fileId,
                train.paIdent,
                wasEnhanced,
                outputRoute,
                outputPt
            )
        }catch (e: EntityExistsException){
            fileEntity = e.entity
            isExisted = true
        }
        if(fileEntity == null){
            return null
        }
        // An entity that came from EntityExistsException is already stored, so it is not saved
        // again.
        if (!isExisted){
            fileHelper.fileRepository.saveFileToDatabaseWithChunks(fileEntity,wasEnhanced)
        }
        // A failed quittance is only logged, and the downloaded file is still returned.
        try{
            etdRepository.sendQuittance(transactionIdResult, fileId, fileEntity.wasEnhanced)
        }catch (e: Exception){
            Log.e("Exception", "downloadXMLFile: ${e.message}")
        }

        return fileEntity

    }
}
