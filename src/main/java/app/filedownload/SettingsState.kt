package app.filedownload

/** The download's name for the search results it sends its events through. */
typealias SettingsState = search.SearchResultsHolder
