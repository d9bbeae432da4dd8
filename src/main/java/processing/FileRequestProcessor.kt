package processing

import android.util.Base64
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.network.response.TrainIdent
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

/** Unpacks the timetable files the server sends (Base64, the XML possibly gzip-compressed). */
class FileRequestProcessor {

    /** The stored XML timetable made from a downloaded file's content, or null when it is empty. */
    fun createFileEntity(content: String, trainIdent: TrainIdent, fileName: String, paIdent: String, wasEnhanced: Boolean,
                         versionTime: Long, versionTimeOriginal: Long): FileXMLEntity? {
        if (content.isBlank()) return null
        val bytes = Base64.decode(content, Base64.DEFAULT)
        val xml = if (fileName.endsWith(".gz")) decompressToString(bytes) else String(bytes, Charsets.UTF_8)
        return FileXMLEntity(null, fileName, trainIdent, paIdent, System.currentTimeMillis(), null, xml, wasEnhanced, versionTime, versionTimeOriginal)
    }

    companion object {
        @JvmStatic
        fun decompressToString(bytes: ByteArray): String =
            GZIPInputStream(ByteArrayInputStream(bytes)).use { String(it.readBytes(), Charsets.UTF_8) }
    }
}
