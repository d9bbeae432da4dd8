/*
 * Table notes_to_hide, where id defaults to 0 and notes is a list of strings.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notes_to_hide")
data class NotesToHideEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int = 0,
    val notes: List<String>
)
