package cz.melterel.etd.main.viewmodel

/** State of the main screen's data sync. */
class SyncState
