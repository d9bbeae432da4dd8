/*
 * Keeps one row per train number, with its search count and last search time.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FavoriteTrain(
        @PrimaryKey
        var trainNumber: Int,
        var numOfSearch: Int,
        val lastSearchDate: Long,
        val companyCode: String
)
