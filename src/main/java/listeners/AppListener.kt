package listeners

/** The activity side that the main screen's view models are given (DI passes the activity's context holder). */
interface AppListener
