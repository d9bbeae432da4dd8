package events

/** Event value sent to a dialog callback when its FAB is clicked. */
object FabClick
