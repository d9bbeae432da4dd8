package cz.melterel.etd.spo.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This entity stores a favorite request to find a route or trip.
 * @property id the id of the entity.
 * @property name the name of the entity.
 * @property start represents the start point.
 * @property end represents the end point.
 * @property timestamp the time at which the entity was created.
 */
@Entity
data class SPOFavoriteEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val start: String,
    val end: String,
    val timestamp: Long = System.currentTimeMillis()

)
