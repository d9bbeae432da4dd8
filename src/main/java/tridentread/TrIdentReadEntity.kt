package tridentread

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Table from MIGRATION_57_58.
 */
@Entity(tableName = "tr_ident_read_table", indices = [Index("tr_ident"), Index("created_at")])
data class TrIdentReadEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "tr_ident") val trIdent: String,
    @ColumnInfo(name = "created_at") val createdAt: Long
)
