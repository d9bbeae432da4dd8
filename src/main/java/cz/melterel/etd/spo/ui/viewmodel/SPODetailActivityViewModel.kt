/*
 * Drives the SPO detail screen by holding its state in flows that the coroutines and jobs fill.
 * One path downloads the files chosen by metadata id through HandleFileResultsJob. The parsed
 * records are then combined with the stored acquaintances, and acquainting a track hands its shown
 * records to InsertAcquaintedJob. Selecting a record writes its track to a cache file whose path
 * the document view observes. A second path, keyed by plain ids, fetches tracks from
 * RemoteTrackSource into countState, which feeds the unacquainted-records flow.
 */
package cz.melterel.etd.spo.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.spo.model.SPOAcquaintedController
import cz.melterel.etd.spo.model.SPORemoteRepository
import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository
import app.spo.download.CombineSpoRecordsJob
import app.spo.download.FileResult
import app.spo.download.HandleFileResultsJob
import app.spo.download.InsertAcquaintedJob
import app.spo.model.SpoRecord
import cz.melterel.etd.spo.domain.SPOMetaData
import java.io.File
import filedownload.RemoteTrackSource
import spotrack.SpoTrack
import spotrack.TrackTab
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spo.storage.SPORecordRepository

class SPODetailActivityViewModel(
    private val context: Context,
    repository: SPORemoteRepository,
    spoAcquaintedRepository: SPOAcquaintedRepository,
    spoToSendRepo: SPORecordRepository,
    val userRepo: UserRepo,
) : ViewModel() {

    /**
     * Filled only by the id-based setTracks, and its emptiness decides whether that call downloads
     * again.
     */
    private val spoRecords: ArrayList<Any> = arrayListOf()

    private val spoAcquaintedController = SPOAcquaintedController(spoAcquaintedRepository, repository, spoToSendRepo)

    private val trackSource = RemoteTrackSource(repository)

    fun log(msg: String) {
        Logger.i("SPOViewmodel", msg)
    }

    fun logMessage(msg: String) = log(msg)

    val acquaintedController: SPOAcquaintedController get() = spoAcquaintedController

    val fileDownloader: RemoteTrackSource get() = trackSource

    /** The files that failed to download; empty when all came. */
    val loadingState = MutableStateFlow<List<FileResult>>(listOf())

    /** The tracks parsed from the downloaded files. */
    val downloadedTracks = mutableListOf<SpoTrack>()

    /** The tracks whose records are all empty. */
    val emptyFileNames = MutableStateFlow<List<String>>(listOf())

    /** true after HTTP 401: the user has to sign in again. */
    val errorState = MutableStateFlow(false)

    val busyState = MutableStateFlow(false)

    /** The tabs: "Vše" and one per file. */
    val downloadProgress = MutableStateFlow<List<TrackTab>>(listOf())

    /**
     * The track chosen on the screen, or null when none is chosen.
     */
    val selectedTrack = MutableStateFlow<SpoTrack?>(null)

    /** Whether the search in the shown document is open (the top bar's search button). */
    val searchVisible = MutableStateFlow(false)

    private val files = mutableListOf<String>()

    /** Downloads the SPO files the screen was opened with, parses them and shows their records. */
    @JvmName("setTrackFiles")
    fun setTracks(tracks: List<SPOMetaData>, sync: Boolean) {
        // A repeat call without sync keeps the current files and download, for example when the
        // screen is recreated, while sync forces a fresh download. With an empty list and sync,
        // the files are cleared and the job runs with no ids.
        if (files.isNotEmpty() && !sync) return
        files.clear()
        files.addAll(tracks.map { it.id })
        downloadAgain()
    }

    /** Downloads the files again ("Zkusit znovu"). */
    fun downloadAgain() {
        busyState.value = true
        // The job gets a copy of files, so a later setTracks that clears and refills the list
        // cannot change it mid-download.
        viewModelScope.launch { HandleFileResultsJob(this@SPODetailActivityViewModel, files.toList()).invoke() }
    }

    /** The downloaded records, each marked acquainted or not. */
    val shownRecords: StateFlow<List<SpoRecord>> by lazy {
        // This is lazy because tracksState and acquaintedRepository are declared further down. An
        // eager initializer would run before they are assigned and would read null.
        combine(tracksState, acquaintedRepository.getAll()) { records, acquainted ->
            CombineSpoRecordsJob(this).invoke(records.filterIsInstance<SpoRecord>(), acquainted)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
    }

    private val acquaintedRepository = spoAcquaintedRepository

    /** Stores and sends the acquaintance with the records of [trackName] ("Potvrdit seznámení"). */
    fun acquaintTrack(trackName: String) {
        // This reads the current snapshot of shownRecords, so only records combined so far are
        // acquainted. Records whose instructionId is "0" are skipped.
        val records = shownRecords.value.filter { it.trackName == trackName && it.instructionId != "0" }
        logMessage("acquainting track $trackName: ${records.size} records")
        viewModelScope.launch { InsertAcquaintedJob(this@SPODetailActivityViewModel, records).invoke() }
    }

    /** The SPO file of the chosen record, saved for the document view. */
    val rawFilePath = MutableStateFlow<String?>(null)

    fun selectRecord(trackName: String, instructionId: String) {
        // An unknown track name returns quietly and leaves rawFilePath as it was.
        val track = downloadedTracks.firstOrNull { it.name == trackName } ?: return
        logMessage("showing record $instructionId of track $trackName")
        // There is one file per track name, overwritten on each call, and it holds the whole track
        // rather than only the chosen record. Each record becomes "id  start - end", a newline and
        // its text, with records separated by a blank line.
        val file = File(context.cacheDir, "spo_$trackName.txt")
        file.writeText(track.records.joinToString("\n\n") { "${it.instructionId}  ${it.startLocation} - ${it.endLocation}\n${it.text}" })
        rawFilePath.value = file.absolutePath
    }

    fun findRenderWindowIfAvailable() {
        // Toggles the search: true becomes false and false becomes true.
        searchVisible.value = !searchVisible.value
    }

    private val countState = MutableStateFlow<List<Any>>(listOf())

    private val currentRecordsAcquainted = MutableStateFlow<Any?>(null)

    val tracksState = MutableStateFlow<List<Any>>(listOf())

    private val spoChanged = MutableStateFlow<List<Any>>(listOf())

    val spoChangedView: StateFlow<List<Any>> = spoChanged

    private val detailsState = MutableStateFlow<List<Any>>(listOf())

    val detailsStateView: StateFlow<List<Any>> = detailsState

    private val spoLoading = MutableStateFlow(false)

    val spoLoadingView: StateFlow<Boolean> = spoLoading

    private val onAcquaint = Channel<Any?>()
    val onAcquaintedViewed = onAcquaint.receiveAsFlow()

    /**
     * Yields the items of countState not present in the acquainted flow. Upstream collection stops
     * 5 s after the last subscriber leaves.
     */
    private val acquaintedRecords = spoAcquaintedController.getAcq().let { a ->
        combine(countState, a) { records, acquainted ->
            records.filter { it !in acquainted }
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5_000), listOf<Any>()
        )
    }

    fun setTracks(listIds: List<String?>, sync: Boolean) {
        // This guards on spoRecords, not on files, so the two setTracks paths do not block each
        // other.
        if (spoRecords.isNotEmpty() && !sync) {
            val tracksList = listIds.joinToString(transform = { it.toString() })
            log("setTracks called with: $tracksList but data already downloaded")
            return
        }
        spoLoading.value = true
        val tracksList = listIds.joinToString(transform = { it.toString() })
        log("setTracks called with: $tracksList")
        viewModelScope.launch {
            val records = trackSource.getTracks(listIds)
            // Clearing first makes the fetched list replace, rather than extend, the earlier one.
            spoRecords.clear()
            spoRecords.addAll(records)
            countState.value = records
            spoLoading.value = false
        }
    }

}
