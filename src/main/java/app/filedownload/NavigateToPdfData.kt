package app.filedownload

/** The download's name for [NavigateToPDF]. */
typealias NavigateToPdfData = NavigateToPDF
