package cz.melterel.etd.spo.model.database.entity

/**
 * This entity stores an acquainted name.
 * @property id the id of the entity
 * @property name the acquainted name
 */
data class SPOAcquaintedEntity(
    val id: Long = 0,
    val name: String
)
