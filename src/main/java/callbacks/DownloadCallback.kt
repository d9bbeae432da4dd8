package callbacks

/** ISModelController's name for the download's receiver. */
typealias DownloadCallback = listener.ModelListener
