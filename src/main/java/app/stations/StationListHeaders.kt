package app.stations

import androidx.compose.runtime.internal.composableLambdaInstance

/** The ŽST list's sticky section titles (StationListLambda kind 0), as composable lambdas. */
internal object StationListHeaders {
    val beforeClosest = composableLambdaInstance(-1391561713, false, PreviousStationHeader)
    val afterClosest = composableLambdaInstance(-1391561712, false, NextStationHeader)
}
