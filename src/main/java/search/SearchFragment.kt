package search

/** The main screen's name for the train search screen [app.search.SearchFragment]. */
typealias SearchFragment = app.search.SearchFragment
