package app.railway

/**
 * A message FirebaseMessageDispatcher builds from an incoming intent and passes to its callback.
 */
sealed class Task
