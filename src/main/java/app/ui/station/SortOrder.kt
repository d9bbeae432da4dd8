package app.ui.station

/**
 * Order of timetable rows: ascending or descending (stored as 0 / other).
 */
enum class SortOrder {
    ASC,
    DSC
}
