package cz.melterel.etd.spo.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores the instruction id of instructions which were cancelled.
 */
@Entity
data class SPOCancelledEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val instructionId: String,
    val timeCancelled: Long,
    val isOnServer: Boolean
)
