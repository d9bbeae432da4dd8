package traininfo

/** The train search screen under the name its train-documents download state handler (UiActionHandler kind 1) uses. */
typealias TrainInfoFragment = app.search.SearchFragment
