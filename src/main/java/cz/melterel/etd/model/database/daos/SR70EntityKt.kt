/*
 * Converts between the SR70 model and its Room row, and toSR70 drops the id.
 */
package cz.melterel.etd.model.database.daos

import cz.melterel.etd.main.fragments.zbhv.model.entity.SR70

fun SR70.toEntity(): SR70Entity {
    // Leaves id null so Room generates the key on insert.
    return SR70Entity(
        id = null,
        stationName = this.stationName,
        sr70 = this.sr70
    )
}

fun SR70Entity.toSR70(): SR70 {
    return SR70(
        stationName = this.stationName,
        sr70 = this.sr70
    )
}
