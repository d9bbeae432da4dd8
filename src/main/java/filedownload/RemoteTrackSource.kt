package filedownload

import app.filedownload.RepositoryHolder
import app.spo.download.DownloadAllSpoCoroutine
import app.spo.download.FileResult
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.model.SPORemoteRepository
import kotlinx.coroutines.coroutineScope
import java.time.LocalDate

/** Downloads the SPO XML files of the selected tracks from the server. */
class RemoteTrackSource(private val repository: SPORemoteRepository) {

    /** One result per file id, in order; a failed download carries its error instead of the XML. */
    suspend fun download(files: List<String>): List<FileResult> = coroutineScope {
        DownloadAllSpoCoroutine(this, files.map { SPOMetaData(it) }, RepositoryHolder(repository)).map { (meta, result) ->
            val file = result.getOrNull()
            FileResult(
                id = meta.id,
                trackName = file?.name ?: meta.id,
                validFrom = file?.validFrom?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: LocalDate.now(),
                xmlContent = file?.content,
                error = result.exceptionOrNull() as? Exception
            )
        }
    }

    suspend fun getTracks(ids: List<String?>): List<FileResult> = download(ids.filterNotNull())
}
