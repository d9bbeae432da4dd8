package app.station

/** A row of the station info dialog (the TTP Tab 3a / Tab 3b records implement it). */
interface StationItem
