package app.filedownload

/** What the download screen asks its host to open: a PDF or an XML timetable. */
sealed class NavigationEvent
