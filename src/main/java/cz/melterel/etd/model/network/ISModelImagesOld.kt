/*
 * downloadImages maps each SVG version of the timetable to an entity, keyed by its url. A name
 * already stored is returned as is; otherwise the content is fetched, Base64-decoded to text and
 * saved through FileHelper. Entries with no url, empty content or a failed request are dropped, so
 * the result can be shorter than the version list.
 */
package cz.melterel.etd.model.network

import android.util.Base64
import kotlin.coroutines.cancellation.CancellationException
import app.pdf.ui.FileHelper
import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response2.FileJR
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

/**
 * Fetches the SVG images an IS timetable (FileJR) names, from the IS file endpoint, and keeps them
 * in Room. An image already stored under its name is reused.
 */
class ISModelImagesOld(val etdRepo: IETDRepository, val fileHelper: FileHelper) {

    suspend fun downloadImages(fileJR: FileJR, transactionId: String, trainNumber: Int, validForDate: Long, paIdent: String): List<FileSvgEntity> {
        // Read once before the loop, so a name repeated in the list is fetched again.
        val stored = fileHelper.getFiles() ?: emptyList()
        return fileJR.fileSVGVersions.orEmpty().mapNotNull { svg ->
            val name = svg.url ?: return@mapNotNull null
            stored.firstOrNull { it.name == name } ?: try {
                val content = etdRepo.sendFileRequestToIS(name, transactionId, trainNumber, validForDate, paIdent).fileContent
                if (content.isEmpty()) return@mapNotNull null
                val text = String(Base64.decode(content, Base64.DEFAULT))
                val version = svg.version ?: 0L
                // validForDate fills both date fields, and a missing version becomes 0.
                FileSvgEntity(null, name, text.length, validForDate, validForDate, version.toInt(), version, text)
                    .also { fileHelper.saveFileToDatabase(it) }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops.
                if (e is CancellationException) throw e
                Logger.e("ISModelImages", "image $name not downloaded: ${e.message}")
                null
            }
        }
    }
}
