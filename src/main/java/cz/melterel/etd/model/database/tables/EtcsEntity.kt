package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Parent of EtcsContentEntity rows (foreign key on etcsFileId).
 */
@Entity
data class EtcsEntity(
    @PrimaryKey val etcsFileId: Int
)
