package exceptions

/** No ETCS metadata could be downloaded for any of the asked-for tracks. */
class EtcsDownloadException(message: String) : Exception(message)
