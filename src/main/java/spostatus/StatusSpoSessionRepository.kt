package spostatus

/** The data model's name for the store of SPO records cancelled in the session. */
typealias StatusSpoSessionRepository = app.spo.download.CancelledSpoStore
