package app.railway

/**
 * How the timetable screen was opened: plain XML, integrated, side panel, cargo or SPO.
 */
enum class ActivityType {
    UNSPECIFIED,
    NORMAL_XML,
    INTEGRATED,
    SIDE_PANEL,
    CARGO,
    SPO
}
