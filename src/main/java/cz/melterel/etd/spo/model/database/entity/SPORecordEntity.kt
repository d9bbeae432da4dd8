package cz.melterel.etd.spo.model.database.entity

/**
 * This entity represents an audio record.
 * @property id the id of the audio
 * @property name the name of the audio file.
 * @property timestamp the time stamp when the audio was created.
 */
data class SPORecordEntity(
    val id: Long = 0,
    val name: String,
    val timestamp: Long = System.currentTimeMillis()
)
