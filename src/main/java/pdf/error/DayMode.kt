package pdf.error

/** Which theme a scheduled switch time belongs to: the day theme or the night theme. */
enum class DayMode { DAY, NIGHT }
