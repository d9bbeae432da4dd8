package zstdialog

/** The timetable menu's name for the ŽST (station choice) dialog. */
internal typealias ZstDialog = app.stations.StationDialogFragment
