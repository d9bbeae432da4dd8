package cz.melterel.etd.spo.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This entity represents an audio record.
 * @property id the id of the audio
 * @property name the name of the audio file.
 * @property timestamp the time stamp when the audio was created.
 */
@Entity
data class SPORecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val timestamp: Long = System.currentTimeMillis()
)
