package cz.melterel.etd.spo.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This entity represents a previous route, for later reference.
 * @property id the id of the entry.
 * @property name the name of the route.
 * @property start represents the start point of a previous route.
 * @property end represents the end point of a previous route.
 * @property isFav whether this route is marked as favorite.
 * @property timestamp the time at which this entity was created.
 */
@Entity
data class SPOHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val start: String,
    val end: String,
    val isFav: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
