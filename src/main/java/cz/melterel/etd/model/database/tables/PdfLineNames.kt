/*
 * Room entity linking a file name to a line name, stamped with its creation time in milliseconds.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PdfLineNames(

    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,

    val filename : String,
    val lineName : String,
    val created_at : Long = System.currentTimeMillis()

)
