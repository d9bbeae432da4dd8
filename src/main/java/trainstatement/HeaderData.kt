package trainstatement

/** A train statement's header: the departure time and the route. */
data class HeaderData(val startFrom: String, val startStation: String, val endStation: String)
