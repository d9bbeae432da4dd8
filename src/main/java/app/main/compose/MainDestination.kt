package app.main.compose

/** The main screen's routes (the drawer's items, in its order); each route is its title. */
object MainDestination {
    const val SEARCH = "Jízdní řády"
    const val HELP = "Nápověda"
    const val ABOUT = "O Aplikaci"
    const val SAVED_RECORDS = "Uložené záznamy"
    const val GPSCOM = "GPSCOM Connect"
    const val SETTINGS = "Nastavení"

    val drawerItems = listOf(SEARCH, HELP, ABOUT, SAVED_RECORDS, GPSCOM, SETTINGS)
}
