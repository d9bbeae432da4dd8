package app.station

/** A row of the station info dialog's list. */
interface TtphrEntry
