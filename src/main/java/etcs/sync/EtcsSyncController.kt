/*
 * Downloads ETCS files for a list of line names and keeps retrying while any remain pending.
 * setDownloadList fills the EtcsDataCollector's issued and pending sets once, then calls refresh,
 * which launches refreshDownloads on the given scope. That fetches metadata for each pending id,
 * skips tracks whose file id matches the database and whose file is on disk, and passes the rest
 * to the collector. Each downloaded item is saved to disk and schedules retryDownloads, which
 * waits and calls refresh again. retryCount is shared mutable state that picks the next delay from
 * the retry schedule.
 */
package etcs.sync

import app.etcs.collector.EtcsDataCollector
import androidx.lifecycle.MutableLiveData as V_2
import cz.melterel.etd.model.PdfStorageController
import cz.melterel.etd.model.database.tables.EtcsContentEntity
import cz.melterel.etd.model.logger.Logger
import exceptions.EtcsDownloadException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import retrofit2.HttpException

class EtcsSyncController(
    private val mETCSRepository: EtcsRepository,
    private val pdfFileStorageController: PdfStorageController,
    coroutineScope: AppCoroutineScope
){
    private val coroutineScope: CoroutineScope = coroutineScope
    private val downloadState: EtcsDataCollector =  EtcsDataCollector()
    val syncLiveData: V_2<Any?> = V_2()
    /** The sync state, observed by the timetable rows (XMLFragment) to redraw the route. */
    val routeUpdate: V_2<Any?> get() = syncLiveData
    /**
     * Starts at 1, so the first failure increments it to 2 and reads index 2 of the retry
     * schedule.
     */
    private var retryCount: Int = 1

    private fun logInfo(msg:String) =  Logger.i("ETCSMainController", msg)

    private suspend fun downloadMissingFiles(filesToDownload: List<EtcsContentEntity>){
        if(filesToDownload.isEmpty()) {
            logInfo("files to download is empty - finishing sync")
            return
        }
        logInfo("download missing files for tracks: ${filesToDownload.joinToString(", ") {it.etcsTrackName} }")
        withContext(Dispatchers.IO){
            downloadFilesForTracks(filesToDownload)
        }
        logInfo("Missing files downloaded")
    }


    /**
     * Returns null on any failure except cancellation, so fetchEtcsMetadata's mapNotNull simply
     * drops that track.
     */
    private suspend fun downloadMetadataFor(trackId: String):EtcsContentEntity? {
        return  try {
            logInfo("download Metadata for = $trackId ")
            val download = mETCSRepository.downloadEtcsMetaData(trackId )
            logInfo("Download Metadata for = $trackId - $download" )
            download
        } catch (e: HttpException) {
            logInfo("Download failed for = $trackId - ${e.message}")
            // Only a 404 moves the id from pending to notOnServer, so later refreshes stop asking
            // for it; other errors leave it pending for retry.
            if(e.code() == 404) {
                EtcsDataCollector.log("Item with ttp: $trackId not on Server - removing from download list")
                downloadState.notOnServer.add(trackId)
                downloadState.pending.remove(trackId)
            }
            null
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation propagates instead of being logged as a
            // failed download.
            if (e is CancellationException) throw e
            logInfo("Download failed for = $trackId - ${e.message}")
            null
        }
    }

    private suspend fun synchronizeFiles(lineNames: ArrayList<String>) {
        logInfo("synchronize files called with line names: ${lineNames.joinToString(",") { it }}")
        // the local data is looked up by the line names without their letters
        val dataFromDatabase = mETCSRepository.dataDao.getETCSDataByLineNames(
            lineNames.map { lineName -> lineName.filter { !it.isLetter() } }
        )
        // Throws EtcsDownloadException when no metadata was obtained, which refreshDownloads turns
        // into a delayed retry.
        var missingData = fetchEtcsMetadata(lineNames)
        if (!dataFromDatabase.isNullOrEmpty()) {
            // Removals go to a copy so the loop over missingData is not changed while it iterates.
            val filesToDownload = ArrayList(missingData)
            logInfo("getMissingFiles called - checking if files already in database")
            for (entity in missingData) {
                val localEntity = dataFromDatabase.firstOrNull { it.etcsTrackName == entity.etcsTrackName }
                if (localEntity != null) {
                    val sameFile = localEntity.idEtcsFile == entity.idEtcsFile
                    val fileExists = pdfFileStorageController.fileExists(entity.fileName)
                    // A track is skipped only if both the file id matches the database row and the
                    // file is present on disk; otherwise it is downloaded again.
                    if (sameFile && fileExists) {
                        logInfo("Data for ttp: ${entity.etcsTrackName} already in database not downloading")
                        downloadState.addDownload(localEntity, true)
                        filesToDownload.remove(entity)
                    }
                }
            }
            logInfo("TTP that will download files: ${filesToDownload.joinToString(", ") { it.etcsTrackName }}")
            missingData = filesToDownload
        } else {
            logInfo("getMissingFiles- dataFromDatabase is empty downloading all data for TTPs ${missingData.joinToString(", ") { it.etcsTrackName }}")
        }
        downloadMissingFiles(missingData)
    }


    private suspend fun downloadFilesForTracks(missingData: List<EtcsContentEntity> ){
        // Runs for each downloaded item. While the collector reports downloads unfinished,
        // retryCount resets to 1 and the short success delay is used; otherwise the count grows
        // and the delay comes from the schedule, falling back to MAX_DELAY_RETRY past its end.
        val onDownload = fun(item: EtcsContentEntity){
            logInfo("On Item downloaded called with $item")
            logInfo("Storing file on file system: ${item.fileName} - is zip: ${item.isZip}")
            pdfFileStorageController.saveFileToDisk(item.toEntityData())
            logInfo("File data for: $item saved..")
            val delaySchedule =  if(downloadState.isDownloadsFinished.not()) {
                retryCount = 1
                ETCSConstants.SUCCESS_RESET_DELAY_SCHEDULE_MS
            }else {
                retryCount++
                ETCSConstants.RETRY_DELAY_SCHEDULE_MS.getOrElse(retryCount) { ETCSConstants.MAX_DELAY_RETRY }
            }
            // Launched separately so the delay does not block the collector's callback.
            coroutineScope.launch {
                retryDownloads(delaySchedule)
            }
        }
        val onSuccess = fun(data: List<EtcsData>){
            // Example: three requested tracks but two results means nothing is written to the
            // database in this round.
            if(data.size != missingData.size) {
                logInfo("Files downloaded with mismatch ${data.map {it.etcsTrackName}} - not all files successfully downloaded")
                return
            }
            logInfo("Files downloaded  default onSuccess called")
            coroutineScope.launch {
                mETCSRepository.dataDao.saveEtcsData(data)
            }
        }
        logInfo("download files for = $missingData")
        downloadState.downloadContent(
            contentEntityList =  missingData,
            downloadFileContent = { mETCSRepository.downloadEtcsData(it) },
            onSuccess = onSuccess,
            onItemIsDownloaded = { onDownload(it) }
        )
    }

    /**
     * Guards against overlapping runs while the collector reports a sync in progress.
     */
    private suspend  fun refreshDownloads(force: Boolean = false){
        if (downloadState.synchroStatus){
            logInfo( "Download is already running cannot start again..")
            return
        }
        if (downloadState.pending.isEmpty()){
            logInfo("All downloads finished .")
            return
        }
        try {
            synchronizeFiles(ArrayList(downloadState.pending))
        } catch (e: EtcsDownloadException) {
            logInfo("Synchronize files failed - ${e.message}")
            // Example: retryCount going from 2 to 3 selects index 3 of RETRY_DELAY_SCHEDULE_MS, or
            // MAX_DELAY_RETRY if the schedule is shorter.
            retryCount++
            retryDownloads(ETCSConstants.RETRY_DELAY_SCHEDULE_MS.getOrElse(retryCount) { ETCSConstants.MAX_DELAY_RETRY })
        }
    }

    @Throws(EtcsDownloadException::class)
    private suspend fun fetchEtcsMetadata(trainIdList: List<String>):List<EtcsContentEntity>{
        return withContext(Dispatchers.IO){
            // Metadata is fetched one id at a time, in list order, on the IO dispatcher.
            trainIdList.mapNotNull { downloadMetadataFor(it) }
        }.let {
            if (it.isEmpty()) throw  EtcsDownloadException("Downloading metadata - empty")
            return it
        }
    }

    /**
     * Applies the same guards as refreshDownloads before launching, so calls that cannot start a
     * sync launch no coroutine.
     */
    fun refresh(force: Boolean = false){
        if(downloadState.synchroStatus) {
            logInfo("Refresh called but sync is running")
            return
        }
        else if (downloadState.pending.isEmpty()){
            logInfo("Refresh called but all files downloaded ")
            return
        }
        coroutineScope.launch {
            refreshDownloads(force)
        }
    }

    /**
     * Forms the retry loop together with refresh, ending once pending is empty.
     */
    private suspend fun retryDownloads(timeMs: Long) {
        logInfo("Not all files downloaded try again after $timeMs ms")
        delay(timeMs)
        refresh(force = true)
    }

    fun setDownloadList(lineNames: List<String>) {
       // Only the first call with a non-empty list takes effect, since issued is never cleared
       // here.
       if(downloadState.issued.isNotEmpty()) return
       (lineNames.toMutableList()).run{
           EtcsDataCollector.log("Setting list to download: ${joinToString(", ") { it } }")
           // Each line name gets a null entry in the collector's entities map before any download
           // starts.
           forEach { downloadState.entities[it] = null }
           downloadState.issued.addAll(this)
           downloadState.pending.addAll(this)
           refresh(force = true)
       }
    }
}
