package app.filedownload

/** Which documents a found train has: the PDF timetable, the XML one, or both. */
enum class FileType { PDF, XML, BOTH }
