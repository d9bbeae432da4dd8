package app.filedownload

/** The offline search's state: the train number last searched for among the stored files. */
class SearchTrainsOffline {
    var number: Int = 0
}
