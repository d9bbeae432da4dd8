package cz.melterel.etd.model.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @param sender: sender of the bugreport
 */
@Entity
data class BugReportEntity (
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	@ColumnInfo(name ="sender") val sender: String,
)
