package stations

/**
 * Actions of a side panel row: its id and the actions offered for it
 */
class ActionCallbacks(val id: String, val actions: List<Any?>, val distanceActions: List<Any?>)
