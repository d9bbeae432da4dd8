package paging

/** A pair of values of one type (weight and tilt, pagination). */
typealias BrakeParams<T> = Pair<T, T>
