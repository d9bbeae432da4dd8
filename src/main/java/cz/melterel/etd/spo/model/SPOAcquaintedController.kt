package cz.melterel.etd.spo.model

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedEntity
import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import spo.storage.SPORecordRepository

/**
 * Confirms acquaintance with SPO instructions: stores them locally and sends them to the server.
 * What cannot be sent is kept in [recordRepository] to be sent later.
 */
class SPOAcquaintedController(
    private val acquaintedRepository: SPOAcquaintedRepository,
    private val remoteRepository: SPORemoteRepository,
    private val recordRepository: SPORecordRepository
) {
    /** The instruction ids the driver is acquainted with. */
    fun getAcq(): Flow<List<String>> = acquaintedRepository.getAll().map { list -> list.map { it.name } }

    suspend fun insertAcq(instructionIds: List<String>) {
        acquaintedRepository.insertAll(instructionIds.map(::fromString))
        try {
            remoteRepository.sendNewSPOAcq(instructionIds)
        } catch (e: Exception) {
            Logger.e("SPOAcq", "insertAcq send failed: " + e.message)
            recordRepository.saveRecords(instructionIds)
        }
    }

    suspend fun insertAcqTrain(instructionIds: List<String>, fileName: String?) {
        acquaintedRepository.insertAll(instructionIds.map(::fromString))
        try {
            remoteRepository.sendNewSPOAcqTrain(instructionIds, fileName)
        } catch (e: Exception) {
            Logger.e("SPOAcq", "insertAcqTrain send failed: " + e.message)
            recordRepository.saveRecords(instructionIds)
        }
    }

    /** The server's acquaintance of the given SPO files or instructions. */
    suspend fun getChecked(names: List<String>): List<SPOCheckedResponseItem> = try {
        remoteRepository.getSPOToChecked(names).items
    } catch (e: Exception) {
        Logger.e("SPOAcq", "getChecked failed: " + e.message)
        emptyList()
    }

    /** Stores the ids the server reports as acquainted. */
    suspend fun sync(instructionIds: List<String>) {
        try {
            val items = remoteRepository.getSPOToChecked(instructionIds).items
            acquaintedRepository.insertAll(items.filter { it.acquainted }.map { it.toEntity() })
        } catch (e: Exception) {
            Logger.e("SPOAcq", "sync failed: " + e.message)
        }
    }

    companion object {
        @JvmStatic
        fun fromString(name: String) = SPOAcquaintedEntity(name = name)

        @JvmStatic
        fun lookup(name: String) = fromString(name)
    }
}
