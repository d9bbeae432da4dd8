package routes

/**
 * Builds the rows straight from every entry when no route has been chosen yet; the railway data
 * model does this inline (getRowsFromTracks before loadTimetable), so the builder holds nothing.
 */
class FallbackRowsBuilder
