/*
 * One acquaintance-check result; acquainted is mutable, and toEntity keeps only the name.
 */
package cz.melterel.etd.spo.model

data class SPOCheckedResponseItem(
    val id: Long,
    val name: String,
    var acquainted: Boolean
)

fun SPOCheckedResponseItem.toEntity() =
    cz.melterel.etd.spo.model.database.entity.SPOAcquaintedEntity(name = name)
