package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A ZOB quittance kept until the acknowledgement is sent.
 */
@Entity
data class ZobQuittanceEntity(
    @PrimaryKey val id: Long,
    val zobId: Long,
    val objectDetails: String,
    val documentType: String?,
    val approachNumber: String?,
    val approachIndex: Int?,
    val objectDetailsIndex: Int?,
    val timestamp: Long
)
