package app.spo.model

/** A station of a pick list by name (StationListItemContent kind 1 marks those whose name is chosen). */
data class StationListItem(val name: String)
