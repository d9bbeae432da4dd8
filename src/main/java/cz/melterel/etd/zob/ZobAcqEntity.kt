package cz.melterel.etd.zob

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Acknowledgement of one ZOB; needAcq false marks one still to be sent.
 */
@Entity
data class ZobAcqEntity(
    @PrimaryKey val zobId: Long,
    val acqStatus: Boolean,
    val acqUser: String,
    val acqDate: String,
    val needAcq: Boolean = true
)
