/*
 * Room row for table jd_tr holding one cislo string per id; a null id lets Room generate the key
 * on insert.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
        tableName = "jd_tr",
        indices = [Index("id")]
)
data class HVResponseEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var id: Int?,

        @ColumnInfo(name = "cislo")
        val cislo: String,
)
