package cz.melterel.etd.spo.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This entity represents a past track, for later reference.
 * @property id the id of the entry.
 * @property name the name of the track.
 * @property start represents the start point of a previous track.
 * @property end represents the end point of a previous track.
 * @property isFav whether this track is marked as favorite.
 * @property timestamp the time at which this entity was created.
 */
@Entity
data class SPOTrackEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val start: String,
    val end: String,
    val isFav: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
