package sposession

/** The DI's name (id 51) for the store of acquaintances not yet sent. */
typealias SpoSession = spo.storage.SPORecordRepository
