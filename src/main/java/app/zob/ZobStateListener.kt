package app.zob

/** Marks the screen whose ZOB state ZobTracker follows. */
interface ZobStateListener
