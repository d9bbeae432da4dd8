package textsize

/** Timetable text size; stored under text_size as its ordinal (0 = NORMAL). */
enum class TextSize { NORMAL, LARGE }
