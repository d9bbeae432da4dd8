package app.bugreport.screenshot

/** Which way the bug-report wizard moves: back a step, or forward (the last step sends the reports). */
enum class NavigationDirection { FORWARD, BACKWARD }
