/*
 * Fetches one SPO XML file through the holder's repository and pairs the metadata with the
 * outcome, so a caller handling many downloads can tell which entry failed and why.
 */
package app.spo.download

import app.filedownload.RepositoryHolder
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.model.SPORemoteRepository
import cz.melterel.etd.spo.model.SpoDTO
import kotlin.coroutines.cancellation.CancellationException

suspend fun DownloadSpoFileCoroutine(
    spoMetaData: SPOMetaData,
    repositoryHolder: RepositoryHolder
): Pair<SPOMetaData, Result<SpoDTO>>{
     // Any Exception other than cancellation, including a failed cast of repo, becomes a
     // failed Result instead of propagating.
     val result = try {
        Logger.i("SPOViewmodel", "downloading file with id: ${spoMetaData.id}")

        val spoDTO = (repositoryHolder.repo as SPORemoteRepository).getSpoXML(spoMetaData.id)

        Logger.i("SPOViewmodel", "file with id: ${spoMetaData.id} downloaded successfully")

        Result.success(spoDTO)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops with its scope instead of being recorded
        // as a failed download.
        throw e
    } catch (e: Exception) {
        // Logs the whole metadata object here, not only its id.
        Logger.i("SPOViewmodel", "Exception: for id $spoMetaData exception$e")
        Result.failure(e)
    }

    return spoMetaData to result
}
