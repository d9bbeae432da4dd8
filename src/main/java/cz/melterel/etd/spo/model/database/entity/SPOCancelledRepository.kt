/*
 * Holds cancelled-instruction records in an in-memory state flow, so collectors of allFlow get
 * each new list after an add or removal. Each added record is stamped with the current time and
 * marked as not on the server.
 */
package cz.melterel.etd.spo.model.database.entity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SPOCancelledRepository {

    private val _data = MutableStateFlow(emptyList<SPOCancelledEntity>())
    val allFlow: Flow<List<SPOCancelledEntity>>
        get() = _data.asStateFlow()

    /**
     * Ids start at 1 and rise by one per add; removed ids are not reused.
     */
    private var currentId = 1L

    suspend fun add(instructionId: String) {
        _data.update {
            it + SPOCancelledEntity(
                id = currentId++,
                instructionId = instructionId,
                timeCancelled = System.currentTimeMillis(),
                isOnServer = false
            )
        }
    }

    /**
     * Drops every record with this instruction id, duplicates included.
     */
    suspend fun removeInstructionId(instructionId: String) =
        _data.update { list -> list.filter { it.instructionId != instructionId } }

    suspend fun remove(id: Long) = _data.update { list -> list.filter { it.id != id } }

    suspend fun deleteAll() {
        _data.value = emptyList()
    }

    suspend fun getAll() = _data.value
}
