package common

/** A (from, to) pair of the same type, as the SPO mappers use it for km and time ranges. */
typealias BrakeParams<T> = Pair<T, T>
