package cz.melterel.etd.model.database.tables

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

// Entita pro uložení části souboru
@Entity(tableName = "file_chunks", foreignKeys = [
    ForeignKey(entity = FileXMLEntity::class, parentColumns = ["id"],
     onDelete = ForeignKey.CASCADE,

     childColumns = ["fileEntityId"])],
    indices = [Index("fileEntityId")])
 /**
  * Every chunk belongs to one FileXMLEntity through fileEntityId and is deleted with it through
  * CASCADE.
  */
 class FileChunkEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val fileEntityId: Long, // ID odkazující na původní FileXMLEntity
    val chunkData: ByteArray // Blob s daty části souboru
)
