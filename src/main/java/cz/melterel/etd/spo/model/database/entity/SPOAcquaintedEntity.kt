package cz.melterel.etd.spo.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This entity stores an acquainted name.
 * @property id the id of the entity
 * @property name the acquainted name
 */
@Entity
data class SPOAcquaintedEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String
)
