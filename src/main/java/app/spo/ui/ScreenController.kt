package app.spo.ui

import app.spo.model.FilterType
import app.spo.model.SpoRecord

/**
 * The SPO dialog's state, as SpoLambdaHost case 0 builds it for ShowSpoScreen: the records the day
 * filter leaves, the line names of the run and those whose name heads its records, the filter shown
 * and the one available for the train, the stage (tab), whether a tab was asked for (confirming
 * allowed at once), the time of the header's date, and whether the list was read to its end.
 */
class ScreenController(
    val records: List<SpoRecord>,
    val lineNames: List<String>,
    val lineNamesState: List<String>,
    val filterType: FilterType,
    val availableFilterType: FilterType,
    val dialogStage: FileType,
    val confirmEnabled: Boolean,
    val dateMillis: Long,
    val confirmUnlocked: Boolean,
)

/**
 * The SPO dialog's actions, as SpoLambdaHost case 0 passes them: confirm the acquaintance (and the
 * filter), back to the menu (the timetable closes), close without acquaintance, choose the day
 * filter, mark one record acquainted, and the list read to its end.
 */
class SpoCallbacks(
    val onConfirm: (List<SpoRecord>, Boolean) -> Unit,
    val onBackToMenu: () -> Any?,
    val onClose: () -> Any?,
    val onFilterChange: (Any?) -> Unit,
    val onRecordAcquired: (Any?, Any?) -> Unit,
    val onRead: () -> Any,
)
