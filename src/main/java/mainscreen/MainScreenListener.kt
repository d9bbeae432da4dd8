package mainscreen

/** Marks the activity that hosts the main screen's fragments. */
interface MainScreenListener
