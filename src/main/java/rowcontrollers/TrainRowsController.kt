package rowcontrollers

/** The row hand-off's name for the rows' controller of the timetable (the model's mapHolder). */
typealias TrainRowsController = app.search.StationListHolder
