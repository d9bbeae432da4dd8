/*
 * Room row holding one acqStatus flag keyed by zobId.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ZobAcqTempEntity(
    @PrimaryKey val zobId: Long,
    val acqStatus: Boolean
)
