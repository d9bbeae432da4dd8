package common

/** A (from, to) pair of the same type, as the SPO mappers use it for km and time ranges. */
data class BrakeParams<T>(val from: T, val to: T)
