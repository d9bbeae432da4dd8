package app.search

/** Size class of the device's screen: a phone or a tablet. */
enum class ScreenSize { NORMAL, LARGE }
