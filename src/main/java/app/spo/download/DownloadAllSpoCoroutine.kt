/*
 * Downloads all given SPO files concurrently, starting one async job per metadata entry in the
 * supplied scope and waiting for every job.
 */
package app.spo.download

import app.filedownload.RepositoryHolder
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.model.SpoDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun DownloadAllSpoCoroutine(
    scope: CoroutineScope,
    metaDataList: List<SPOMetaData>,
    holder: RepositoryHolder
): List<Pair<SPOMetaData, Result<SpoDTO>>> {
    val jobs = metaDataList.map { metaData ->
        scope.async { DownloadSpoFileCoroutine(metaData,holder) }
    }

    // Results keep metaDataList order, and per-file errors arrive as failed Results.
    return jobs.awaitAll()

}
