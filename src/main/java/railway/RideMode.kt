package railway

/** How the ride follows the train: not chosen yet, by GPS, by the clock or by hand. */
enum class RideMode {
    UNSPECIFIED,
    GPS,
    TIME,
    MANUAL
}
