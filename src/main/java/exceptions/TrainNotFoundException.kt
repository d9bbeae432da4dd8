package exceptions

/** Thrown when a searched train or its documents are not (yet) available. */
class TrainNotFoundException(message: String) : Exception(message)
