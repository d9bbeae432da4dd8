package mainscreen

/** The main screen's name for [app.main.callbacks.ActivityNetworkCallback]. */
typealias NetworkStateCallback = app.main.callbacks.ActivityNetworkCallback
