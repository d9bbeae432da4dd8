/*
 * Groups ride helpers with a value reader selected by mode. findPassingStation uses the current
 * and last locations and the speed in RideData to find the first nearby station being passed.
 * interpolate maps a signed number through a piecewise-linear lookup table. The integer mode fixed
 * at construction chooses what getValue reads and what toString returns, and createInterval wraps
 * a duration-sized rectangle in a FilterState.
 */
package app.ride

import app.bluetooth.BluetoothUi
import app.measurement.MeasurementSource
import app.ui.station.StationItem
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.W4_2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.Y4_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.d5_2
import com.google.android.gms.internal.measurement.e5
import com.google.android.gms.internal.measurement.g5
import countdown.CountdownState
import cz.melterel.etd.model.logger.Logger
import java.util.Arrays
import ride.RideData
import shapes.FilterState
import shapes.SearchResultsHolder
import shapes.ValueSource
import units.BrakeCalcListener
import units.InfoViewHolder

/**
 * mode is fixed at construction and drives both getValue and toString.
 */
open class StationFinder(
    @JvmField val mode: Int,
) : ValueSource, CountdownState, MeasurementSource {

    companion object {

        /**
         * Rows are checked in list order and the first qualifying one wins; an empty list, or a
         * list with no qualifying row, gives null. The distance is truncated to Int before the
         * test, so 99.9 counts as in range and 100.2 does not.
         */
        @JvmStatic
        fun findPassingStation(rideData: RideData, rows: ArrayList<StationItem>): StationItem? {
            for (stationItem in rows) {
                val location = rideData.location
                val distance = stationItem.distanceFrom(location)
                if (distance.toInt() < 100) {

                    // determine if the station is going away
                    val isGoingAway = stationItem.isFartherFrom(
                        location,
                        rideData.lastLocation
                    )
                    Logger.i("GetPassingStationUseCase", "Station: ${stationItem.rowColumns.name} is in distance > 100m -  ${distance} and is distancing: ${isGoingAway}")

                    // a station we are not moving away from is skipped once the speed reaches 10
                    if (!isGoingAway && rideData.speed >= 10) {
                        continue
                    }

                    // Reached when a station is in range and either isFartherFrom is true or the
                    // speed is below 10; e.g. a station 50 m away at speed 8 is returned.
                    return stationItem
                }

            }
            return null
        }

        /**
         * Looks up |value| in the sorted [inputs] table and interpolates linearly between the matching
         * [outputs], keeping the sign of [value]; beyond the last entry it extrapolates through the origin.
         */
        @JvmStatic
        fun interpolate(value: Float, inputs: FloatArray, outputs: FloatArray): Float {
            // Only the magnitude is looked up and the sign is applied again at the end, so 0 gives
            // 0 and -x mirrors x. inputs must be sorted ascending and not empty, since an empty
            // array leads to an index of -1 and throws; outputs must be at least as long.
            val absValue = Math.abs(value)
            val sign = Math.signum(value)
            val index = Arrays.binarySearch(inputs, absValue)
            if (index >= 0) {
                return sign * outputs[index]
            }
            // On a miss, binarySearch returns -(insertionPoint) - 1; e.g. inputs [10, 20, 30] and
            // 15 give -2, so insertionPoint is 1 and lowerIndex is 0.
            val insertionPoint = -(index + 1)
            val lowerIndex = insertionPoint - 1
            // Values above the last input follow the line from the origin through the last point;
            // value already carries the sign. E.g. 40 with last point (30, 3) gives 40 * 0.1 = 4.
            if (lowerIndex >= inputs.size - 1) {
                val lastInput = inputs[inputs.size - 1]
                val lastOutput = outputs[inputs.size - 1]
                return if (lastInput != 0.0f) {
                    value * (lastOutput / lastInput)
                } else {
                    0.0f
                }
            }
            val startInput: Float
            val endInput: Float
            val startOutput: Float
            val endOutput: Float
            // Below the first input the segment starts at (0, 0); e.g. 5 with first point (10, 1)
            // gives 0.5.
            if (lowerIndex == -1) {
                endInput = inputs[0]
                endOutput = outputs[0]
                startInput = 0.0f
                startOutput = 0.0f
            } else {
                startInput = inputs[lowerIndex]
                endInput = inputs[insertionPoint]
                startOutput = outputs[lowerIndex]
                endOutput = outputs[insertionPoint]
            }
            // Equal neighbouring inputs yield the start output instead of dividing by zero, and
            // the clamp keeps the fraction between 0 and 1. Continuing the example, 15 gives a
            // fraction of 0.5, so -15 returns -(1 * 0.5 + 1) = -1.5.
            val fraction = if (startInput == endInput) 0.0f else (absValue - startInput) / (endInput - startInput)
            return sign * ((endOutput - startOutput) * Math.max(0.0f, Math.min(1.0f, fraction)) + startOutput)
        }
    }

    /**
     * Always gives mode 8, which has no case of its own in getValue or toString and so takes both
     * defaults.
     */
    constructor(length: String, time: String, speed: String) : this(8)

    /**
     * Modes 16 to 22 each cast the result of a get() call and then read one value through a(). Any
     * other mode, 8 included, reads Y3_2.L. Modes 19 to 21 and the default narrow the Long to Int,
     * which keeps only the low 32 bits.
     */
    override fun getValue(): Any? {
        when (mode) {
            16 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                return Y3_2.I.a() as Long
            }

            17 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                return Y3_2.W.a() as Long
            }

            18 -> {
                Y4_2.e.get() as W4_2 as a5_2
                return a5_2.b.a() as Long
            }

            19 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                return (Y3_2.l.a() as Long).toInt()
            }

            20 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                return (Y3_2.Q.a() as Long).toInt()
            }

            21 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                return (Y3_2.O.a() as Long).toInt()
            }

            22 -> {
                e5.e.get() as d5_2 as g5
                return g5.f.a() as Boolean
            }

            else -> {
                W3_2.e.get() as Z3_2 as Y3_2
                return (Y3_2.L.a() as Long).toInt()
            }
        }
    }

    override fun createInterval(durationMs: Long, provider: InfoViewHolder, listener: BrakeCalcListener): SearchResultsHolder {
        // Builds a rectangle that starts at offset 0 with size durationMs and wraps it in a
        // FilterState.
        val interval = BluetoothUi.createRectFromOffsetSize(0, durationMs)
        return FilterState(interval)
    }

    /**
     * Only modes 13 and 1 have fixed labels; every other mode falls back to the default toString,
     * which is the class name and hash code.
     */
    override fun toString(): String {
        when (mode) {
            13 -> return "RectangleShape"
            1 -> return "ReusedSlotId"
            else -> return super.toString()
        }
    }
}
