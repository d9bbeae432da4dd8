package widget

/** The timetable header widget's data ([app.evmerio.widgets.HeaderData]). */
typealias HeaderData = app.evmerio.widgets.HeaderData
