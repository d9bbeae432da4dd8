package compose.ops

/**
 * Compose runtime's internal holder of an operation's int and object arguments; the operations
 * copied here take no arguments from it.
 */
internal interface FilterState
