package trains

/** The data model's name for a row's train header (kind abbreviation and number, line name). */
typealias TrainCategory = app.evmerio.widgets.HeaderDataTemp
