package etcs.sync

import android.util.Base64
import cz.melterel.etd.model.PdfStorageController
import cz.melterel.etd.model.database.tables.ETCSDataEntity
import cz.melterel.etd.model.database.tables.EtcsContentEntity
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream

/** A stored ETCS file's row, as the ETCS data table keeps it. */
typealias EtcsData = ETCSDataEntity

/** The downloaded content (base64) of each entity, until its file is written. */
internal val downloadedContent = ConcurrentHashMap<EtcsContentEntity, String>()

/** The ETCS file comes as a zip archive of PDFs. */
val EtcsContentEntity.isZip: Boolean get() = fileName.endsWith(".zip", ignoreCase = true)

/** A downloaded ETCS file to write to the app's storage. */
class EtcsFileData(val fileName: String, val content: ByteArray, val isZip: Boolean)

/** The entity's downloaded file; its content is handed over once (empty when none came). */
fun EtcsContentEntity.toEntityData(): EtcsFileData {
    val content = downloadedContent.remove(this)?.let { Base64.decode(it, Base64.DEFAULT) } ?: ByteArray(0)
    return EtcsFileData(fileName, content, isZip)
}

/** Writes the file under its name; a zip archive is written entry by entry. */
fun PdfStorageController.saveFileToDisk(data: EtcsFileData) {
    if (!data.isZip) {
        savePdfToAppSpecificExternalStorage(data.fileName, data.content)
        return
    }
    ZipInputStream(data.content.inputStream()).use { zip ->
        var entry = zip.nextEntry
        while (entry != null) {
            if (!entry.isDirectory) savePdfToAppSpecificExternalStorage(entry.name.substringAfterLast('/'), zip.readBytes())
            entry = zip.nextEntry
        }
    }
}
