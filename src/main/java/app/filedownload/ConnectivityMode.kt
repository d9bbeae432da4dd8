package app.filedownload

/** Whether a train's documents are opened from the server or from the device. */
enum class ConnectivityMode { ONLINE, OFFLINE }
