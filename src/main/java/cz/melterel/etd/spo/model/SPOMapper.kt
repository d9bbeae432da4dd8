/*
 * Converts a trackline transfer object into a SpoItem, building dates from numeric parts and
 * always starting as not favorite.
 */
package cz.melterel.etd.spo.model

import app.spo.model.SpoItem
import java.time.LocalDate

fun SPOTracklineDTO.toSpoItem(): SpoItem {
    // Elements 0, 1 and 2 of each date array become year, month and day; a non-Number element or
    // an impossible date throws.
    return SpoItem(
        id = this.id,
        name = this.name,
        direction = this.trainDirection,
        validFrom =
            LocalDate.of(
                (this.validFrom[0] as Number).toInt(),
                (this.validFrom[1] as Number).toInt(),
                (this.validFrom[2] as Number).toInt()
            ),
        validTo =
            LocalDate.of(
                (this.validTo[0] as Number).toInt(),
                (this.validTo[1] as Number).toInt(),
                (this.validTo[2] as Number).toInt()
            ),
        favorite = false
    )
}
