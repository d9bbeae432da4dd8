package app.bluetooth.ui

/** States of the GPS (GPSCOM) main screen. */
enum class MainScreenState { LOADING, INIT, SETTINGS, PAIRING, CONNECTING, CONNECTED, DENIED }
