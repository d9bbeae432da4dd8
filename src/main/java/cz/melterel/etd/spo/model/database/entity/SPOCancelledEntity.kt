package cz.melterel.etd.spo.model.database.entity

/**
 * Stores the instruction id of instructions which were cancelled.
 */
data class SPOCancelledEntity(
    val id: Long = 0,
    val instructionId: String,
    val timeCancelled: Long,
    val isOnServer: Boolean
)
