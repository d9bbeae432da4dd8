package brake

/** The pair of values under the name used here. */
typealias BrakeParams<T> = common.BrakeParams<T>
