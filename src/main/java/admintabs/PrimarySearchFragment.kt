package admintabs

/** The admin screen's first tab: acquaintances by driver ([app.search.ui.SearchFragment]). */
typealias PrimarySearchFragment = app.search.ui.SearchFragment
