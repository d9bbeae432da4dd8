/*
 * Records a crossing identification under a trIdent; a null id lets Room assign it.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "crossing_op")
class CrossingOpEntity(
	@PrimaryKey(autoGenerate = true) var id: Int?,
        val trIdent: String,
        val crossingIdentification: String
)
