package listeners

/** Marks the main screen activity. */
interface ActivityListener
