package app.search2

/** The train results screen's data under the name its results row (app.ui.acquaintanceRow) takes it by. */
typealias SearchResultsData = TrainResultsScreenData
