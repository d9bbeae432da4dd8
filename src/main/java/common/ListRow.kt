package common

/** A lookup cache of the side panel's last [capacity] rows. */
class ListRow(val capacity: Int)
