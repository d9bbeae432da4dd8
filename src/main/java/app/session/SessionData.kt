package app.session

/** The timetable screen's report-obligation settings for this ride. */
class SessionData {
    /** Report obligations are checked (the setting and the menu's toggle). */
    var reportObligationEnabled: Boolean = false
}
