/*
 * Wraps the remote API. It fetches items and converts them to SpoItem, asks which names are
 * acquainted, downloads a PDF or XML by name, and sends acquaintance records. Live sends stamp
 * each name with the current time, while database sends reuse the stored timestamps.
 */
package cz.melterel.etd.spo.model

import android.util.Log
import app.spo.model.SpoItem
import cz.melterel.etd.spo.model.database.entity.SPORecordEntity
import retrofit2.Response

class SPORemoteRepository(
    private val apiService: SpoAPITest
){
    suspend fun getSPOItems() : List<SpoItem> {
        return apiService.getSPoItems().await()
            .map { it.toSpoItem() }
    }

    suspend fun getSPOToChecked(
        spoNames : List<String>
    ): SPOCheckedResponse {
        // Duplicate names are dropped, so each name is sent only once.
        return apiService.getSpoAcqChecked(
            request = SPOCheckedRequest(spoNames.distinct())
        ).await()
    }

    suspend fun getSpoPDF(name: String): SpoDTO {
        return apiService.getSpoPDF(
            name = name
        ).await()
    }

    suspend fun getSpoXML(name: String): SpoDTO {
        return apiService.getSpoXML(
            name = name
        ).await()
    }

    suspend fun sendNewSPOAcq(
        spoNames: List<String>,
    ): Response<Unit> {
        // Each distinct name gets its own currentTimeMillis reading, so stamps within one batch
        // may differ by a few milliseconds.
        val list = spoNames.distinct().map{
            SPOSendData(
                name = it,
                quittanceTime = System.currentTimeMillis()
            )
        }
        return apiService.sendSpoAcqChecked(
            request = SPOSendRequest(list)
        ).await()
    }

    suspend fun sendNewSPOAcqTrain(
        spoNames: List<String>,
        trainNumber: String?
    ): Response<Unit> {
        Log.d("SPOAcq", "sendNewSPOAcq  called ")
        val list = spoNames.distinct().map{
            SPOSendData(
                name = it,
                quittanceTime = System.currentTimeMillis()
            )
        }
        // Same payload as sendNewSPOAcq, plus trainNumber passed as fileName, which may be null.
        return apiService.sendSpoAcqTrain(
            request = SPOSendRequest(
                itemNames = list,
                fileName = trainNumber
            )
        ).await()
    }

    suspend fun sendSPOAcqFromDatabase(
        spoNames: List<SPORecordEntity>
    ): Response<Unit> {
        Log.d("SPORemoteRepository", "sendSPOAcq called ")
        // No distinct here: every stored record is sent, keeping its saved timestamp.
        val list = spoNames.map{
            SPOSendData(
                name = it.name,
                quittanceTime = it.timestamp
            )
        }
        return apiService.sendSpoAcqChecked(
            request = SPOSendRequest(
                itemNames = list
            )
        ).await()
    }

}
