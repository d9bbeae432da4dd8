package columns

/** Builds the timetable's row columns; [kind] is the column set (3: the XML timetable's). */
class DataSource(val kind: Int)
