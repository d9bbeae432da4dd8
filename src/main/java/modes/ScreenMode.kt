package modes

/** The brake-vehicle test screen's mode; it starts in SEARCH (DI id 48). */
enum class ScreenMode { SEARCH }
