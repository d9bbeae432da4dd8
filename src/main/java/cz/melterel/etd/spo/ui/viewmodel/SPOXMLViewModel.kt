package cz.melterel.etd.spo.ui.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.SPOCheckedRepository
import cz.melterel.etd.spo.model.SPOAcquaintedController
import cz.melterel.etd.spo.model.SPORemoteRepository
import cz.melterel.etd.spo.model.database.entity.SPOCancelledRepository
import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository
import cz.melterel.etd.xmlttp.model.IntentXmlData
import app.spo.data.SpoDataContext
import app.spo.download.CancelledSpoStore
import app.spo.download.LoadFilterTypeCoroutine
import app.spo.download.LoadRecordsCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.logSpoDialog
import app.spo.filter.FilterGroup
import app.spo.filter.FilterItem
import app.spo.model.FilterType
import app.spo.model.SpoRecord
import spo.storage.SPORecordRepository

class SPOXMLViewModel(
    context: Context,
    val spoDataBuilder: SpoDataContext,
    spoAcquaintedRepository: SPOAcquaintedRepository,
    val spoCancelled: CancelledSpoStore,
    private val spoCheckedRepository: SPOCheckedRepository,
    repository: SPORemoteRepository,
    spoToSendRepo: SPORecordRepository,
    val cancelledRepository: SPOCancelledRepository,
) : ViewModel() {

    /**
     * sortState changes at once. filterTypeState is set inside a launched coroutine, so it may
     * change after this call returns.
     */
    fun setFilterType(it: FilterType) {
        sortState.value = it
        logSpoDialog("setting filter type $it")
        viewModelScope.launch {
            filterTypeState.value = it
        }
    }

    var intentData: IntentXmlData? = null
    var lastFilter: String? = null

    var dataLoaded = false
    var cancelledFlag = false


    private val spoAcquaintedController =
        SPOAcquaintedController(spoAcquaintedRepository, repository, spoToSendRepo)

    val acquaintedController: SPOAcquaintedController get() = spoAcquaintedController

    /** The train's SPO filter choice, stored per train (trIdent). */
    val checkedRepository: SPOCheckedRepository get() = spoCheckedRepository
    val readRepository: SPOCheckedRepository get() = spoCheckedRepository

    /** The SPO records of the open timetable. */
    val spoRecordsState = MutableStateFlow<List<SpoRecord>>(listOf())
    /** The same records under the name the SPO dialog (SpoLambdaHost case 0) collects them by. */
    @JvmField val recordsFlow: StateFlow<List<SpoRecord>> = spoRecordsState

    private val _error = MutableStateFlow<Any?>(null)

    private val _onTrackSelected = MutableStateFlow<List<Any>>(listOf())

    var records = listOf<FilterGroup>()

    /**
     * One extra buffer slot lets a single emission go through without suspending the emitter. With
     * no collectors, emissions are not kept.
     */
    private val onComplete = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    val errorState = MutableStateFlow<Any>("")


    val recordsState = MutableStateFlow<List<Any>>(listOf())

    val recordsStateView = recordsState

    val tracksState = MutableStateFlow<List<Any>>(listOf())

    val tracksStateView: StateFlow<List<Any>> = tracksState

    val countState = MutableStateFlow<List<Any>>(listOf())
    private val filterSourceState = MutableStateFlow<List<Any>>(listOf())

    private val filterTypeState = MutableStateFlow(FilterType.NONE)
    val filterTypeView = filterTypeState


    private val sortState = MutableStateFlow(FilterType.NONE)
    val sortStateView = sortState

    private val busyState = MutableStateFlow(false)
    val busyStateView = busyState

    // The SPO dialog's flows (SpoLambdaHost case 0, SpoFragment): the line names of its chips ("Vše"
    // and the lines with records), the run's line names, the train's day filter (the intent's or the
    // stored one), the dialog's own choice, and whether loading has ended (no records to wait for).
    @JvmField val itemsFlow: StateFlow<List<String>> = countState.map { items -> items.map { (it as FilterItem).name } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
    @JvmField val extraItemsFlow: StateFlow<List<String>> = tracksState.map { tracks -> tracks.map { (it as Pair<*, *>).second.toString() }.distinct() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
    @JvmField val availableFilterTypeFlow: StateFlow<FilterType> = filterTypeView
    @JvmField val currentFilterTypeFlow: StateFlow<FilterType> = sortStateView
    @JvmField val filterStateFlow: StateFlow<Boolean> = busyStateView

    /**
     * One record's acquaintance from the SPO dialog (SwitchedBiAction 0): stored and sent when set, and the
     * dialog's record marked.
     */
    inner class Acquisitions {
        fun setAcquired(instructionId: String, acquired: Boolean) {
            if (acquired) viewModelScope.launch { acquaintedController.insertAcq(listOf(instructionId)) }
            spoRecordsState.value = spoRecordsState.value.map { record ->
                if (record.instructionId != instructionId) record
                else record.copy(isActive = acquired).also { it.isFlagged = record.isFlagged; it.displayToday = record.displayToday }
            }
        }
    }
    val acquisitions = Acquisitions()

    private val selectedRecords = arrayListOf<Any>()

    private val selectedState = MutableStateFlow<List<Any>>(listOf())

    private val acquaintedRecords: StateFlow<List<Any>>

    /** The train's stored SPO filter choice (SPOCheckedEntity) applied to the screen. */
    suspend fun loadFilterType(data: IntentXmlData) = LoadFilterTypeCoroutine(data)

    /** The SPO records and tracks of the timetable file, with the cancelled ones marked. */
    suspend fun loadRecords(fileName: String, withTrains: Boolean, departureTime: Long) =
        LoadRecordsCoroutine(this, fileName, withTrains, departureTime).run()

    /**
     * Runs after the properties declared above it, which the combine needs: filterSourceState and
     * the controller. acquaintedRecords is val and must be assigned here.
     */
    init {
        Logger.i("SPOXMLViewModel", "SPOXMLViewModel init ")
        // Every new instance empties the cancelled map in the shared store. Any cancellations
        // recorded earlier are lost.
        spoCancelled.cancelledState.value = mapOf()
        Log.d("CanceledSPO", "Cleared all records")
        // Holds the records from filterSourceState that are not yet acquainted. Lazily starts on
        // the first subscriber and then keeps collecting while viewModelScope is active.
        acquaintedRecords = spoAcquaintedController.getAcq().let { a ->
            combine(filterSourceState, a) { records, acquainted ->
                records.filter { it !in acquainted }
            }.stateIn(viewModelScope,
                SharingStarted.Lazily,
                listOf())
        }
    }
}
