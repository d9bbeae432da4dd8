package app.viewmodel2

/** The PDF timetable's name for the midnight-dialog state ([PriveLorListener]). */
typealias TrainStateViewModel = PriveLorListener
