package app.station

import cz.melterel.etd.model.logger.Logger
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.filedownload.TrainDocsLiveData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks the current row of the train document and its highlighting.
 *
 *
 * @param allRows          list of all train rows
 * @param xmlRowRedrawer triggers UI redraw of a single row
 * @param currentRowLiveData [LiveData] triggering UI highlighting + scroll of a selected row
 * @param selectHighlightFirst whether the first row should be set as current on init
 * @param currentKmPosition  km position of the row to set as current on init
 */
class CurrentRowManager(
    val allRows: List<StationItemBase>,
    val xmlRowRedrawer: TrainDocsLiveData,
    val currentRowLiveData: ViewModelPair,
    selectHighlightFirst: Boolean,
    currentKmPosition: String,
) {
    var locked: Boolean = false
    /**
     * This is the comparison key in setCurrentRow, so reselecting the same row is a no-op.
     */
    private var selectedRow: StationItemBase? = null
    var currentRow: StationItemBase? = null
        private set
    var previousRow: StationItemBase? = null

    //track rows whose highlight state was changed
    private val highlightedRows = CopyOnWriteArrayList<StationItemBase>()
    /** The tracked rows, redrawn when the timetable screen resumes (XMLFragment.onResume). */
    val itemStack: List<StationItemBase> get() = highlightedRows

    /**
     * The km match runs first. If selectHighlightFirst is set, the first row then replaces it as
     * current.
     */
    init {
        if (currentKmPosition.isNotEmpty()) {
            Logger.i(TAG, "searching for item with kmPosition: $currentKmPosition")
            // This takes the first row whose kmPosition string equals the given one exactly.
            allRows.find { it.kmPosition == currentKmPosition }?.let {
                Logger.i(TAG, "found - setting: row with km${it.kmPosition} as current: ")
                setCurrentRow(it)
            }
        }
        if (allRows.isNotEmpty() && selectHighlightFirst) {
            setCurrentRow(allRows.first())
        }
    }

    /**
     * remove item from list of tracked rows
     */
    fun removeHighlighted(rowXmlItem: StationItemBase) {
        try {
            highlightedRows.remove(rowXmlItem)
        } catch (e: Exception) {
            Logger.e(TAG, "Exception ${e.message}")
        }
    }

    /**
     * Set specified row as current. If [locked] true, marking new current row is blocked
     *
     * @param rowXmlStation chosen row of train station document
     */
    fun setCurrentRow(rowXmlStation: StationItemBase) {
        // While locked, no row can become current, not even a different one.
        if (locked) return
        if (selectedRow == rowXmlStation) {
            return
        }

        Logger.i(TAG, "setCurrentRow called with item on km: ${rowXmlStation.kmPosition}")
        selectedRow = rowXmlStation


        previousRow = currentRow
        val highlightedRow = rowXmlStation
        // This is the row's last position index, or null when it has none.
        val scrollPosition = highlightedRow.rowEvents.positions.indexes.lastOrNull()
        currentRowLiveData.secondLive.value = scrollPosition
        currentRowLiveData.firstLive.value = highlightedRow

        currentRow = rowXmlStation
        //unhighlight previous items
        val rowsToUnHighlight =
            allRows.filter { it.timeFormat.highlighted }

        val rowsDe = rowsToUnHighlight.joinToString { item ->
            val item1 = item
            item1.rowSimId()
        }
        Logger.i(
            TAG,
            "unHighlightPreviousRows called - affected rows: $rowsDe"
        )

        rowsToUnHighlight.forEach {
            val it1 = it
            it1.timeFormat.highlighted = false
            // The marked state is cleared along with the highlight.
            it1.timeFormat.marked = false
            // The list allows duplicates, and removeHighlighted drops only one occurrence per
            // call.
            highlightedRows.add(it)
            xmlRowRedrawer.redrawStationItem(it1)
        }

        Logger.i(TAG, "highlightCurrentRow called")

        currentRow?.let {
            it.timeFormat.highlighted = true
            highlightedRows.add(it)
            xmlRowRedrawer.redrawStationItem(it)
        }
    }

    /**
     * Only StationItem rows carry the pending flag; other row types are left untouched.
     */
    fun clearRowFlags() {
        allRows.filterIsInstance<StationItem>().filter { it.distanceSettings.pending }
            .forEach { it.distanceSettings.pending = false }
    }

    companion object {
        private const val TAG = "CurrentRowManager"
    }
}
