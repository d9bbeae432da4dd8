/*
 * Copies a network HVResponseItem's id and cislo into a Room row.
 */
package cz.melterel.etd.model.database.daos

import cz.melterel.etd.main.fragments.zbhv.model.network.HVResponseItem

fun HVResponseItem.toEntity(): HVResponseEntity {
    return HVResponseEntity(id = this.id, cislo = this.cislo)
}
