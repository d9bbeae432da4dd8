package app.station

/**
 * Where the current row comes from; the header's mode spinner lists them in this order.
 */
enum class LocationSource {
    GPS,
    TIME,
    MANUAL
}
