package app.tracking

/**
 * The train number and kind of the last entry seen, to note where they change along the route.
 */
class TrainChangeTracker {
    var trainNumber: String? = null
    var kindOfTrainId: String? = null
}
