package app.bluetooth

import app.railway.OncomingTrainData

/**
 * Orders the oncoming trains of the map's warning list (kind 1): the nearest train first, by its
 * distance in metres.
 */
class TrainComparator(val kind: Int) : Comparator<OncomingTrainData> {
    override fun compare(a: OncomingTrainData, b: OncomingTrainData): Int = a.distance.compareTo(b.distance)
}
