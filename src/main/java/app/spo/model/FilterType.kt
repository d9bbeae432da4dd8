package app.spo.model

/**
 * Which day's SPO records are shown: the run's own day, or the day before/after it around midnight.
 */
enum class FilterType {
    NONE,
    YESTERDAY,
    TOMORROW
}
