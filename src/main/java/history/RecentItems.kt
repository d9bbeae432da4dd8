package history

/** The rows the driver looked at last, at most [capacity] of them. */
class RecentItems(val capacity: Int)
