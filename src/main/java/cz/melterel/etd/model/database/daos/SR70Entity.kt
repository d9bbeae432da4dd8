package cz.melterel.etd.model.database.daos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
        tableName = "sr70_tr",
        indices = [Index("id")]
)
data class SR70Entity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var id: Int?,
        @ColumnInfo(name = "stationName")
        val stationName: String,

        @ColumnInfo(name = "sr70")
        val sr70: String
)
