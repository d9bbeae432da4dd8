/*
 * Room table recording whether each trIdent is checked; the unique index on trIdent allows at most
 * one row per identifier.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "SpoCheckedList",
    indices = [androidx.room.Index(value = ["trIdent"], unique = true)]
)
class SPOCheckedEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int?,

    val trIdent: String,

    val isChecked: Boolean
)
