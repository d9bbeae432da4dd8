package textsize

/** The timetable's text size setting; its ordinal is stored under "text_size". */
enum class TextSize { NORMAL, LARGE }
