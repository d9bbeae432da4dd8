package cz.melterel.etd.pdfactivity.spo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.spo.data.SpoDataContext
import app.spo.model.FilterType
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.model.network2.requests.TTPRequestFilePart
import cz.melterel.etd.model.repositories.LineNamesRepository
import cz.melterel.etd.model.repositories.SPOCheckedRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.spo.model.SPORemoteRepository
import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sposession.SpoSession
import spoview.SpoViewDataBuilder
import spov.SpoVRepository

/** The SPO part of the PDF timetable screen: which train run is open and which day's SPO records show. */
class SPOTrainPDFActivityViewModel(
    context: Context,
    private val spoVRepository: SpoVRepository,
    private val lineNamesRepository: LineNamesRepository,
    private val viewDataBuilder: SpoViewDataBuilder,
    private val ietdRepository: IETDRepository,
    private val acquaintedRepository: SPOAcquaintedRepository,
    private val spoCheckedRepository: SPOCheckedRepository,
    private val spoRemoteRepository: SPORemoteRepository,
    private val spoSession: SpoSession,
    private val spoDataContext: SpoDataContext,
) : ViewModel() {

    private val filterState = MutableStateFlow(FilterType.NONE)

    /** The applied filter, read by the PDF screen's filter bar. */
    val state: StateFlow<FilterType> = filterState

    /** The train number (tr_ident) of the open timetable. */
    var filterText: String? = null

    var part: TTPRequestFilePart? = null
    var isMidnight: Boolean
        get() = midnight.value
        set(value) { midnight.value = value }
    var fileRequestHv: FileRequestHv? = null

    // The SPO PDF dialog's state (ContentLambda kind 2 collects each one).
    val midnight = MutableStateFlow(false)
    val files = MutableStateFlow<List<String>>(emptyList())
    val lineNames = MutableStateFlow<List<String>>(emptyList())
    val primaryTimestamp = MutableStateFlow(0L)
    val secondaryTimestamp = MutableStateFlow(0L)
    val filterTypeAvailable = MutableStateFlow(FilterType.NONE)
    val shouldClose = MutableStateFlow(false)
    val showNotice = MutableStateFlow(false)

    /** The filter the intent asked for (FILTER_TYPE): the train's day filter, which the SPO dialog offers. */
    fun setFilterType(type: FilterType) {
        filterState.value = type
        filterTypeAvailable.value = type
    }

    /** The filter chosen on the screen, e.g. TOMORROW from the midnight dialog. */
    fun applyFilter(type: FilterType) {
        filterState.value = type
    }

    /** The day filter chosen in the SPO dialog (TrainPdfFragment, TaggedScreenCallback kind 6). */
    fun acceptFilter(type: FilterType) = applyFilter(type)

    /** The dialog's date filter; closing the dialog resets it to NONE (ViewActionLambda kind 6). */
    fun applyDateFilter(type: FilterType?) = applyFilter(type ?: FilterType.NONE)

    /** Stores the SPO PDF dialog's files as acquainted (FilesSelectionLambda). */
    fun acquaint(names: List<String>) {
        viewModelScope.launch { acquaintedRepository.insertAll(names.map { SPOAcquaintedEntity(name = it) }) }
    }

    /** The files chosen in the SPO PDF dialog's list (StationListLambda kind 2): stored as acquainted when [acquainted]. */
    fun sendAcquainted(names: List<*>, acquainted: Boolean) {
        if (acquainted) acquaint(names.map { it.toString() })
    }

    /** [fileRequestHv] is null for timetables not opened from an HV request. */
    fun selectPart(part: TTPRequestFilePart?, isMidnight: Boolean, fileRequestHv: FileRequestHv?) {
        this.part = part
        this.isMidnight = isMidnight
        this.fileRequestHv = fileRequestHv
        // The dialog's track names are those of the HV request's file (none without a request), its
        // files the SPO the server issues for those tracks.
        if (fileRequestHv != null) {
            viewModelScope.launch {
                lineNames.value = lineNamesRepository.getLineNamesForHVFileV2(fileRequestHv) ?: emptyList()
                if (lineNames.value.isNotEmpty()) files.value = try {
                    spoRemoteRepository.getSPOToChecked(lineNames.value).items.map { it.name }
                } catch (e: Exception) {
                    Logger.e("SPOTrainPDFActivityViewModel", "SPO of the lines: ${e.message}")
                    emptyList()
                }
            }
        }
    }
}
