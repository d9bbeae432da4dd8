package actions

/** Actions of the main screen that its view model carries out. */
interface MainActions
