package app.ui.station

/** How a timetable is shown: drawn rows or the PDF (stored under visual_type as 0 / other). */
enum class VisualMode { NORMAL, PDF }
